package com.app.wrench.smartprojectipms;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.interfaces.CommonLovDialogMultipleListener;
import com.app.wrench.smartprojectipms.interfaces.ProjectSelectionDialogListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchObjectResponse;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchResultObjectInfo;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.EnableProjectSecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.CorrespondenceAdditionalInformatonView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CorrespondenceAdditionalInformationDialog extends DialogFragment implements CorrespondenceAdditionalInformatonView, ReverseMappingView, DatePickerDialog.OnDateSetListener {

    AddBasicDocument addBasicDocument;
    DocumentAddPresenter documentAddPresenter;
    private int genealogyKey;

    List<SaveCustomProperty> saveCustomPropertyListForNumberTemplte;
    EditText editTextCommon;
    GetDeletedNumbersResponse getDeletedNumbersResponse;
    private GetDocumentPropertiesResponse getDocumentPropertiesResponse;
    List<EditText> editTextCollectionList;
    TransparentProgressDialog pd;

    /**
     * null until the first project-security response arrives; afterwards it is 0 or 1.
     */
    Integer projectSecurity = null;
    /**
     * -2 until a project is picked; the picker then sets it from the chosen order id.
     */
    int projectId = -2;
    int folderNumber;
    int templateIdDummy = -1;
    int canChangeNumberingLogic = 1;

    String dialogLabelCommon;

    CommonService commonService;

    Integer isLoad;
    Integer checkBoxState;
    private List<ProjectDetails> projectDetailsListTemp;

    /**
     * Routes getCustomPropertyLovResponse. "control" handles a single field's picker and "project"
     * refreshes values after a project change. Any other value makes a successful response do
     * nothing.
     */
    String strCustomPropertyFrom = "";
    private List<CustomPropertyLOV> customPropertyLOVListTempNew;
    boolean state;
    String projectIdToSendToNumbrTemplte;

    /**
     * The parameter shadows the field of the same name, so this callback never assigns
     * getDocumentPropertiesResponse. The project listener later reads that field as it was set
     * elsewhere.
     */
    @Override
    public void GetDocumentPropertiesResponseView(GetDocumentPropertiesResponse getDocumentPropertiesResponse) {
        try {
            // pd may be null here; the resulting exception is only logged.
            pd.dismiss();
            commonService.showError(getDocumentPropertiesResponse.getErrorMsg(), getActivity());
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "GetDocumentPropertiesResponseView: " + e.getMessage());
        }
    }

    /**
     * Error callbacks only hide the progress dialog. No message is shown, and the dialog keeps its
     * current state.
     */
    @Override
    public void GetDocumentPropertiesResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "GetDocumentPropertiesResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getEnabledProjectSecurity(EnableProjectSecurityResponse enableProjectSecurityResponse) {
        try {
            pd.dismiss();
            // The search only continues when showError returns true for the response's error
            // message.
            if (commonService.showError(enableProjectSecurityResponse.getErrorMsg(), getActivity())) {
                if (enableProjectSecurityResponse.getEnableProjectSecurity() != null) {
                    // Only the first non-null answer is kept. Later responses never change
                    // projectSecurity once it is 0 or 1.
                    if (projectSecurity == null) {
                        if (enableProjectSecurityResponse.getEnableProjectSecurity() == 1) {
                            projectSecurity = 1;
                        } else {
                            projectSecurity = 0;
                        }
                    }
                }
                // On the first load the presenter gets "1". Afterwards it gets the checkbox state
                // from the last project selection, and a null state becomes the text "null". A
                // null isLoad throws on unboxing, and the catch below logs it.
                if (isLoad == 0) {
                    isLoad = 1;
                    documentAddPresenter = new DocumentAddPresenter(this, String.valueOf(isLoad));
                    documentAddPresenter.getSearchObjectPre();
                    // Shown after each request because every response and error callback dismisses
                    // it.
                    pd.show();
                } else {
                    documentAddPresenter = new DocumentAddPresenter(this, String.valueOf(checkBoxState));
                    documentAddPresenter.getSearchObjectPre();
                    pd.show();
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getEnabledProjectSecurity: " + e.getMessage());
        }
    }

    @Override
    public void getEnableProjectSecurityError(String s) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getEnableProjectSecurityError: " + e.getMessage());
        }
    }

    @Override
    public void getSearchObjectResponse(SearchObjectResponse searchObjectResponse) {
        try {
            pd.dismiss();
            if (commonService.showError(searchObjectResponse.getErrorMsg(), getActivity())) {
                List<List<SearchResultObjectInfo>> objectSearchResults = searchObjectResponse.getObjectSearchResults();
                if (objectSearchResults != null) {
                    ProjectSelectionDialog fragment2 = new ProjectSelectionDialog(getActivity(), objectSearchResults, projectSecurity, projectDetailsListTemp, dialogLabelCommon, checkBoxState);
                    fragment2.show();

                    fragment2.setProjectSelectionDialogListener(new ProjectSelectionDialogListener() {
                        // This listener runs after the enclosing try has returned, so exceptions
                        // thrown here are not caught by it. An empty list or a non-numeric order
                        // id escapes to the caller.
                        @Override
                        public void projectSelectedReturn(List<ProjectDetails> projectDetailsList, int checkBoxState) {
                            CorrespondenceAdditionalInformationDialog.this.checkBoxState = checkBoxState;
                            projectId = Integer.parseInt(projectDetailsList.get(0).getOrderId());

                            ProjectDetails projectDetails = new ProjectDetails();
                            projectDetails.setOrderId(projectDetailsList.get(0).getOrderId());
                            projectDetails.setOrderDescription(projectDetailsList.get(0).getOrderDescription());
                            projectDetails.setOrderNo(projectDetailsList.get(0).getOrderNo());

                            // The temporary list always ends up holding exactly one copy of the
                            // selected project.
                            projectDetailsListTemp.clear();
                            projectDetailsListTemp.add(projectDetails);

                            editTextCommon.setText(projectDetailsListTemp.get(0).getOrderNo());
                            addBasicDocument.setProjectId(Integer.parseInt(projectDetailsListTemp.get(0).getOrderId()));

                            setDefaultValue("ORDER_ID", 0, projectDetailsListTemp.get(0).getOrderNo(), projectDetailsListTemp.get(0).getOrderId(),
                                    null);

                            // One LOV request is sent for each custom property with lovType 1. All
                            // requests share the "project" marker and the same progress dialog, so
                            // the first response to arrive dismisses it while others may still be
                            // pending.
                            for (int i = 0; i < getDocumentPropertiesResponse.getDocumentProperties().size(); i++) {
                                if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsCustomProperty() == 1) {
                                    if (getDocumentPropertiesResponse.getDocumentProperties().get(i).getLovType() == 1) {
                                        MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();

                                        // The property's internal id becomes the class id and its
                                        // internal value becomes the field name. The response
                                        // handler parses that same internal value as the char id,
                                        // so it must be numeric or parseInt throws.
                                        mobileObjectFieldSettings.setClassId(getDocumentPropertiesResponse.getDocumentProperties().get(i).
                                                getDefaultValueInternalId());
                                        mobileObjectFieldSettings.setFieldName(getDocumentPropertiesResponse.getDocumentProperties().get(i).
                                                getDefaultValueInternal());
                                        mobileObjectFieldSettings.setIsMultipleLOV(getDocumentPropertiesResponse.getDocumentProperties().get(i).getIsMultipleLOV());
                                        strCustomPropertyFrom = "project";

                                        documentAddPresenter = new DocumentAddPresenter(CorrespondenceAdditionalInformationDialog.this, "0");
                                        documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, genealogyKey,
                                                EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), projectId,
                                                folderNumber, 0, getDocumentPropertiesResponse.getDocumentProperties().get(i));

                                        pd.show();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    commonService.showToast(getString(R.string.Str_Project_Code_Not_Avilable), getActivity());
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getSearchObjectResponse: " + e.getMessage());
        }
    }

    @Override
    public void getSearchObjectError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getSearchObjectError: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLovResponse(CustomPropertyLOVResponse customPropertyLOVResponse, ObjectPropertiesList objectPropertiesList) {
        try {
            pd.dismiss();
            if (commonService.showError(customPropertyLOVResponse.getErrorMsg(), getActivity())) {
                Log.d("CorrespondenceAdditiona", "getCustomPropertyLovResponse: " + customPropertyLOVListTempNew);
                if (customPropertyLOVResponse.getCustomPropertyLOVValues() != null) {
                    if (strCustomPropertyFrom.equalsIgnoreCase("control")) {
                        // editTextCommon must carry an ObjectPropertiesList tag. A wrong tag
                        // throws ClassCastException, which the catch below logs.
                        ObjectPropertiesList fContainerCommon = (ObjectPropertiesList) editTextCommon.getTag();

                        int finalCharId = Integer.parseInt(fContainerCommon.getDefaultValueInternal());
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().size() == 0) {
                            commonService.showToast(fContainerCommon.getFieldDescription() + getString(R.string.Str_Is_Not_Available), getActivity());
                        } else {
                            // 1 opens the multi-select picker, while 0 and 2 open the
                            // single-select picker. Any other value opens nothing.
                            if (fContainerCommon.getIsMultipleLOV() == 1) {
                                List<CustomPropertyLOV> customPropertyLOVSelected = new ArrayList<>();
                                // Preselects the values already stored for this char id.
                                for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                    if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                        customPropertyLOVSelected.add(customPropertyLOVListTempNew.get(i));
                                    }
                                }

                                CommonLovDialogMultiple fragment2 = new CommonLovDialogMultiple(getActivity(),
                                        customPropertyLOVResponse.getCustomPropertyLOVValues(), customPropertyLOVSelected,
                                        fContainerCommon.getFieldDescription());
                                fragment2.show();

                                fragment2.setCommonLovDialogMultipleListener(new CommonLovDialogMultipleListener() {
                                    @Override
                                    public void customPropertyLovResponse(List<CustomPropertyLOV> customPropertyLovList) {
                                        // Matches are overwritten with null rather than removed,
                                        // so indexes stay stable and the loop never skips the
                                        // element after a removal. The while loop then strips
                                        // every marker, since remove(Object) drops only one
                                        // occurrence per call.
                                        for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                            if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                                customPropertyLOVListTempNew.remove(i);
                                                customPropertyLOVListTempNew.add(i, null);
                                            }
                                        }
                                        while (customPropertyLOVListTempNew.remove(null));

                                        // The new selection is appended, so this property's values
                                        // always sit after every other property's values.
                                        customPropertyLOVListTempNew.addAll(customPropertyLovList);

                                        // Example: descriptions "A", "B" with IDs 5, 7 give the
                                        // text "A,B" and the id string "5,7".
                                        String name = "";
                                        String customerId = "";
                                        for (int i = 0; i < customPropertyLovList.size(); i++) {
                                            if (name.equalsIgnoreCase("")) {
                                                name = name + customPropertyLovList.get(i).getValueDescription();
                                                customerId = customerId + customPropertyLovList.get(i).getID();
                                            } else {
                                                name = name + "," + customPropertyLovList.get(i).getValueDescription();
                                                customerId = customerId + "," + customPropertyLovList.get(i).getID();
                                            }
                                        }
                                        editTextCommon.setText(name);

                                        setDefaultValue("custom", 1, name, customerId,
                                                fContainerCommon);
                                    }
                                });
                            }
                            if (fContainerCommon.getIsMultipleLOV() == 2 || fContainerCommon.getIsMultipleLOV() == 0) {
                                List<CustomPropertyLOV> customPropertyLOVSelected = new ArrayList<>();
                                for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                    if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                        customPropertyLOVSelected.add(customPropertyLOVListTempNew.get(i));
                                    }
                                }

                                CommonLovDialogSingle fragment2 = new CommonLovDialogSingle(getActivity(),
                                        customPropertyLOVResponse.getCustomPropertyLOVValues(), customPropertyLOVSelected, fContainerCommon.getFieldDescription(), fContainerCommon.getLovType());
                                fragment2.show();

                                fragment2.setCommonLovDialogMultipleListener(new CommonLovDialogMultipleListener() {
                                    @Override
                                    public void customPropertyLovResponse(List<CustomPropertyLOV> customPropertyLOVList) {
                                        for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                            if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                                customPropertyLOVListTempNew.remove(i);
                                                customPropertyLOVListTempNew.add(i, null);
                                            }
                                        }
                                        while (customPropertyLOVListTempNew.remove(null));

                                        customPropertyLOVListTempNew.addAll(customPropertyLOVList);

                                        String value = "";
                                        String customerId = "";
                                        for (int i = 0; i < customPropertyLOVList.size(); i++) {
                                            if (value.equalsIgnoreCase("")) {
                                                // For lovType 2 the raw value is shown and saved;
                                                // otherwise the description is.
                                                if (fContainerCommon.getLovType() == 2) {
                                                    value = value + customPropertyLOVList.get(i).getValue();
                                                } else {
                                                    value = value + customPropertyLOVList.get(i).getValueDescription();
                                                }
                                                customerId = customerId + customPropertyLOVList.get(i).getID();
                                            } else {
                                                if (fContainerCommon.getLovType() == 2) {
                                                    value = value + "," + customPropertyLOVList.get(i).getValue();
                                                } else {
                                                    value = value + "," + customPropertyLOVList.get(i).getValueDescription();
                                                }
                                                customerId = customerId + customPropertyLOVList.get(i).getID();
                                            }
                                        }
                                        editTextCommon.setText(value);

                                        // With mode 2 the value is saved with an empty id. With
                                        // mode 0 the collected ids go with it.
                                        if (fContainerCommon.getIsMultipleLOV() == 2) {
                                            setDefaultValue("custom", 1, value, "", fContainerCommon);
                                        }
                                        if (fContainerCommon.getIsMultipleLOV() == 0) {
                                            setDefaultValue("custom", 1, value, customerId,
                                                    fContainerCommon);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    if (strCustomPropertyFrom.equalsIgnoreCase("project")) {
                        int finalCharId = Integer.parseInt(objectPropertiesList.getDefaultValueInternal());
                        // An empty list leaves the stored values and the field text untouched.
                        if (customPropertyLOVResponse.getCustomPropertyLOVValues().size() != 0) {
                            List<CustomPropertyLOV> tempCheck = new ArrayList<>();

                            //Keep the stored values of this property that are still in the response
                            for (int j = 0; j < customPropertyLOVResponse.getCustomPropertyLOVValues().size(); j++) {
                                // i is declared outside the loop so it can be checked afterwards.
                                // It equals size only when no stored entry matched both the
                                // response ID and this char id.
                                int i = 0;
                                for (i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                    if (customPropertyLOVListTempNew.get(i).getID() == customPropertyLOVResponse.getCustomPropertyLOVValues().get(j).getID()) {
                                        if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                            break;
                                        }
                                    }
                                }
                                // If the response repeats an ID, the same stored entry is added to
                                // tempCheck once per repeat.
                                if (i != customPropertyLOVListTempNew.size()) {
                                    tempCheck.add(customPropertyLOVListTempNew.get(i));
                                }
                            }

                            // Every stored value of this property is dropped, then only those
                            // still offered for the new project are added back. Values the new
                            // project's list lacks are discarded.
                            for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                if (customPropertyLOVListTempNew.get(i).getCharId() == finalCharId) {
                                    customPropertyLOVListTempNew.remove(i);
                                    customPropertyLOVListTempNew.add(i, null);
                                }
                            }
                            while (customPropertyLOVListTempNew.remove(null));
                            if (tempCheck.size() > 0) {
                                customPropertyLOVListTempNew.addAll(tempCheck);
                            }

                            String value = "";
                            String customerId = "";

                            for (int i = 0; i < customPropertyLOVListTempNew.size(); i++) {
                                if (customPropertyLOVListTempNew.get(i).getCharId() == Integer.parseInt(objectPropertiesList.getDefaultValueInternal())) {
                                    if (value.equalsIgnoreCase("")) {
                                        value = value + customPropertyLOVListTempNew.get(i).getValueDescription();
                                        customerId = customerId + customPropertyLOVListTempNew.get(i).getID();
                                    } else {
                                        value = value + "," + customPropertyLOVListTempNew.get(i).getValueDescription();
                                        customerId = customerId + "," + customPropertyLOVListTempNew.get(i).getID();
                                    }
                                }
                            }

                            //Previous value of Edittext
                            String previousValue = "";
                            // If several fields share the name, the last one wins. Every collected
                            // EditText must carry an ObjectPropertiesList tag, or the cast throws.
                            for (int i = 0; i < editTextCollectionList.size(); i++) {
                                ObjectPropertiesList tempCustomPropertyEdit = (ObjectPropertiesList) editTextCollectionList.get(i).getTag();
                                if (objectPropertiesList.getFieldName().equalsIgnoreCase(tempCustomPropertyEdit.getFieldName())) {
                                    previousValue = editTextCollectionList.get(i).getText().toString();
                                }
                            }
                            // When any value survives, every field whose tag has the same field
                            // name (case-insensitive) is updated and the value is saved.
                            if (!value.equalsIgnoreCase("")) {
                                for (int i = 0; i < editTextCollectionList.size(); i++) {
                                    ObjectPropertiesList tempCustomPropertyEdit = (ObjectPropertiesList) editTextCollectionList.get(i).getTag();
                                    if (objectPropertiesList.getFieldName().equalsIgnoreCase(tempCustomPropertyEdit.getFieldName())) {
                                        editTextCollectionList.get(i).setText(value);
                                    }
                                }
                                setDefaultValue("custom", 1, value, customerId, objectPropertiesList);
                            }
                            // When nothing survives but the field showed text, it is cleared and
                            // an empty value and id are saved. When both are empty, nothing is
                            // saved.
                            if (!previousValue.equalsIgnoreCase("") && value.equalsIgnoreCase("")) {
                                for (int i = 0; i < editTextCollectionList.size(); i++) {
                                    ObjectPropertiesList tempCustomPropertyEdit = (ObjectPropertiesList) editTextCollectionList.get(i).getTag();
                                    if (objectPropertiesList.getFieldName().equalsIgnoreCase(tempCustomPropertyEdit.getFieldName())) {
                                        editTextCollectionList.get(i).setText(value);
                                    }
                                }
                                setDefaultValue("custom", 1, value, customerId, objectPropertiesList);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCustomPropertyLovResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCustomPropertyLovError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("CorrespondenceAdditiona", "getCustomPropertyLovError: " + e.getMessage());
        }
    }

    /**
     * Opens NumberingTemplate with the current document properties, numbering data and project;
     * the extra keys must match what that activity reads.
     */
    private void intentToNumberingTemplateWithFalseState() {
        Intent intent = new Intent(getContext(), NumberingTemplate.class);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponse);
        intent.putExtra("getDeletedNumbersResponse", getDeletedNumbersResponse);
        // The list must be a Serializable implementation, or this cast throws ClassCastException.
        intent.putExtra("saveCustomPropertyList", (Serializable) saveCustomPropertyListForNumberTemplte);
        intent.putExtra("from", "correspondence");
        intent.putExtra("folderNumber", folderNumber);
        intent.putExtra("geno_key", genealogyKey);
        intent.putExtra("objectType", 19);
        intent.putExtra("projectId", projectId);
        intent.putExtra("canChangeNumber", canChangeNumberingLogic);
        intent.putExtra("templateIdDummy", templateIdDummy);
        // "state" is always false from this method; the field named state travels separately as
        // showHideBtn.
        intent.putExtra("state", false);
        intent.putExtra("showHideBtn", state);
        intent.putExtra("showGenNumOnly", "true");
        intent.putExtra("projectIdToSendToNumbrTemplte", projectIdToSendToNumbrTemplte);
        startActivity(intent);
    }
}
