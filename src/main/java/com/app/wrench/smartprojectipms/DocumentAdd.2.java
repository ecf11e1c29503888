package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponseInfo;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GenNoDetails;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetNumberingBlockValueResponse;
import com.app.wrench.smartprojectipms.model.Utilities.GetMobileObjectFieldSettingsResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Wbs.TaskProperty;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView, ReverseMappingView, View.OnClickListener {

    CommonService commonService;

    int taskId;
    /**
     * -1 stays in place until a project is set and is passed as is into the revision series
     * request.
     */
    int projectId = -1;
    String from;
    String destination;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    DocumentAddPresenter documentAddPresenter;
    TransparentProgressDialog pd;
    int objectType;

    List<MobileObjectFieldSettings> generalList;
    List<MobileObjectFieldSettings> customList;
    List<MobileObjectFieldSettings> totalList;
    List<EditText> editTextCollectionList;
    ArrayList<ObjectPropertiesList> objectPropertiesLists;
    /**
     * These are boxed so that null can mean no default value was found.
     */
    Integer projectIdWorkflow, areaCodeWorkflow, systemIdWorkflow;
    List<TaskProperty> taskPropertyList;
    int geno_key;

    int taskRevisionNumber;
    int lcsStatus = 0;
    private AddDocumentResponse addDocumentResponseGlobal;


    /**
     * Runs after a successful add. Object type 0 is a document path and 1 is a task path. Any
     * other value does nothing.
     */
    private void postAddOperation() {
        int folderId = sharedpreferences.getInt("Folder_Number", -1);
        documentAddPresenter = new DocumentAddPresenter(this);
        if (objectType == 0) {
            String param = from;
            // from must be non-null here, since equalsIgnoreCase is called on it.
            if (param.equalsIgnoreCase("Document Details Tab 2")) {
                //for document snag activity only
                pd.dismiss();
                List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                // Only the first entry of the add response is used. The response must hold at
                // least one entry or get(0) throws.
                smartFolderDocDetails.setDocId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                smartFolderDocDetailsList.add(smartFolderDocDetails);
                // The event is posted sticky, so a subscriber that registers after this activity
                // finishes still receives it.
                EventBus.getDefault().postSticky(new DocumentSnagEvent(smartFolderDocDetailsList));
                finish();
            } else {
                // With criteria id 6, no object link request is made and the screen returns
                // straight to DocumentList. The stored location keys are removed before leaving.
                if (sharedpreferences.getInt("Folder_Criteria_id", -1) == 6) {
                    editor = sharedpreferences.edit();
                    editor.remove("LocationGranted");
                    editor.remove("Lattitude");
                    editor.remove("Longitude");
                    editor.remove("Altitude");
                    editor.remove("Address");
                    editor.apply();
                    commonService.showToast(getString(R.string.Str_Document_Added_Successfully), DocumentAdd.this);
                    Intent intent;
                    // This re-reads the same key as folderId, with the same -1 default.
                    int folderID = sharedpreferences.getInt("Folder_Number", -1);
                    int criteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                    String folderName = sharedpreferences.getString("Folder_Name", null);
                    intent = new Intent(this, DocumentList.class);
                    intent.putExtra("Folder_Name", folderName);
                    intent.putExtra("Folder_Number", folderID);
                    intent.putExtra("Folder_Criteria_id", criteriaId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    finish();
                } else {
                    documentAddPresenter.addDocumentObjectLinkPre(folderId, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                    pd.show();
                }
            }

        }
        if (objectType == 1) {
            String status = "";
            if (taskPropertyList != null) {
                for (int i = 0; i < taskPropertyList.size(); i++) {
                    // When more than one STATUS property is present, the last one wins. A null
                    // list leaves status empty, which leads to the link call below.
                    if (taskPropertyList.get(i).getFieldName().equalsIgnoreCase("STATUS")) {
                        status = taskPropertyList.get(i).getDisplayValue();
                    }
                }
            }
            // An issued task given a Link destination gets no link request. Only this dialog is
            // shown, and the navigation happens when it is confirmed.
            if (status.equalsIgnoreCase("Issued") && destination.equalsIgnoreCase("Link")) {
                CommonDialog commonDialog = new CommonDialog(DocumentAdd.this, getString(R.string.Str_Documet_Added_Task_Released));
                // The dialog cannot be cancelled, so the listener is the only way out of it.
                commonDialog.setCancelable(false);
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.show();
                commonDialog.setCommonDilaogListener(() -> {
                    int folderID = sharedpreferences.getInt("TaskSmartFolderID", -1);
                    String folderName = sharedpreferences.getString("TaskSmartFolderName", "");
                    int folderCriteria = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);
                    Intent intent;
                    editor = sharedpreferences.edit();
                    editor.remove("DocumentAddProjectEnabled");
                    editor.remove("LocationGranted");
                    editor.remove("Lattitude");
                    editor.remove("Longitude");
                    editor.remove("Altitude");
                    editor.remove("Address");
                    editor.apply();
                    // The three checks on from are exact and case-sensitive. When from matches
                    // none of them, the keys are still removed and the activity stays open.
                    if (from.equals("TaskDetails")) {
                        intent = new Intent(this, TaskDetailActivity.class);
                        intent.putExtra("Folder_Number", folderID);
                        intent.putExtra("Task_Id", taskId);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("From", "Document Add");
                        intent.putExtra("Task_Name", sharedpreferences.getString("NewTaskName_Task_Detail", ""));
                        intent.putExtra("Task_Routing_Id", sharedpreferences.getInt("NewTask_Routing_Id", -1));
                        intent.putExtra("Task_Routing_SubId", sharedpreferences.getInt("NewTask_Routing_Sub_Id", -1));
                        intent.putExtra("Task_Rund_Id", sharedpreferences.getInt("NewTask_Run_Id", -1));
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    if (from.equals("TaskList")) {
                        intent = new Intent(this, TaskList.class);
                        intent.putExtra("Folder_Number", folderID);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Criteria_id", folderCriteria);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                    if (from.equals("Search")) {
                        intent = new Intent(this, Search.class);
                        intent.putExtra("isOpen", 1);
                        intent.putExtra("From", "Task");
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();
                    }
                });
            } else {
                List<SmartFolderDocDetails> smartFolderDocDetailsList = new ArrayList<>();
                SmartFolderDocDetails smartFolderDocDetails = new SmartFolderDocDetails();
                smartFolderDocDetails.setDocId(addDocumentResponseGlobal.getAddDocumentInfo().get(0).getDocumentId());
                smartFolderDocDetailsList.add(smartFolderDocDetails);
                // Links the new main document to the task, passing the first entry's file id with
                // the current numbering key and task revision.
                documentAddPresenter.getLinkDocumentLinkDocumentToObject(taskId, smartFolderDocDetailsList, addDocumentResponseGlobal.getAddDocumentInfo().get(0).getFileId(), geno_key, taskRevisionNumber, destination, EnumeratorValues.Objects.Task.getObjects(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());
                pd.show();
            }
        }
    }

    @Override
    public void getNumberingBlockValueResponseView(GetNumberingBlockValueResponse getNumberingBlockValueResponse) {
        // Any exception, including a null tag or a null detail list, is printed and swallowed. The
        // dialog is already dismissed first, so a failure leaves the fields partly filled.
        try {
            pd.dismiss();
            if (getNumberingBlockValueResponse != null) {
                for (int i = 0; i < getNumberingBlockValueResponse.getGenNoDetails().size(); i++) {
                    for (int j = 0; j < totalList.size(); j++) {
                        // A numbering value lands in an editor only when its mapping field matches
                        // a field name ignoring case and the editor tag equals that name exactly.
                        // An unmatched value is dropped without notice.
                        if (getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingField() != null && totalList.get(j).getFieldName() != null && getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingField().equalsIgnoreCase(totalList.get(j).getFieldName())) {
                           for(int k=0;k<editTextCollectionList.size();k++){
                               if(editTextCollectionList.get(k).getTag().equals(totalList.get(j).getFieldName())){
                                   editTextCollectionList.get(k).setText(getNumberingBlockValueResponse.getGenNoDetails().get(i).getMappingFieldValue());
                               }
                           }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getNumberingBlockValueError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addGetMobileObjectProperties(GetMobileObjectFieldSettingsResponse getMobileObjectFieldSettingsResponse) {
        // Descriptions from the object properties replace the server ones, matched by field name
        // ignoring case. objectPropertiesLists must be non-null here, although it is null-checked
        // further down.
        for (int i = 0; i < objectPropertiesLists.size(); i++) {
            for (int j = 0; j < getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().size(); j++) {
                if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(j).getFieldName().equalsIgnoreCase(objectPropertiesLists.get(i).getFieldName())) {
                    getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(j).setFieldDescription(objectPropertiesLists.get(i).getFieldDescription());
                }
            }
        }

        for (int i = 0; i < getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().size(); i++) {
            MobileObjectFieldSettings mobileObjectFieldSettings = new MobileObjectFieldSettings();
            if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("DOC_NO") || getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("CLIENT_DOC_NO") || getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("VENDOR_DOC_NO")) {
                mobileObjectFieldSettings.setControlType(0);
            } else if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("REV_NO_VALUE") || getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("SHEET_SIZE")) {
                mobileObjectFieldSettings.setControlType(1);
            } else if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName().equals("GPS_LOCATION")) {
                mobileObjectFieldSettings.setControlType(1);
            } else {
                mobileObjectFieldSettings.setControlType(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getControlType());
            }
            // The control type rules run in order and each later match overwrites the earlier one,
            // so moving a block changes the result for fields that match more than one rule.
            if ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDataType() == 3) && (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty() == 1)) {
                mobileObjectFieldSettings.setControlType(3);
            }
            if ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDataType() == 2) && (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty() == 1)) {
                mobileObjectFieldSettings.setControlType(4);
            }
            if ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDataType() == 0) && (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty() == 1)) {
                mobileObjectFieldSettings.setControlType(4);
            }
            // This test reads the control type from the response, not the value set above, and
            // runs last, so it wins. For example, DOC_NO with response control type 0 and isLov 2
            // ends as 1, not 0; a custom field of data type 2 with control type 0 and isLov 1 ends
            // as 1, not 4.
            if ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getControlType() == 0) && ((getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsLov() == 1) || (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsLov() == 2))) {
                mobileObjectFieldSettings.setControlType(1);
            }
            mobileObjectFieldSettings.setClassId(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getClassId());
            mobileObjectFieldSettings.setClassName(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getClassName());
            mobileObjectFieldSettings.setDataType(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDataType());
            mobileObjectFieldSettings.setFieldDescription(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldDescription());
            mobileObjectFieldSettings.setFieldName(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldName());
            mobileObjectFieldSettings.setIsCustomProperty(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty());
            mobileObjectFieldSettings.setIsLov(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsLov());
            mobileObjectFieldSettings.setIsMultipleLOV(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsMultipleLOV());
            mobileObjectFieldSettings.setSelected(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getSelected());
            mobileObjectFieldSettings.setMandatory(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getMandatory());
            mobileObjectFieldSettings.setOrderSerialNo(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getOrderSerialNo());
            mobileObjectFieldSettings.setPropertyId(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getPropertyId());
            mobileObjectFieldSettings.setRangeId(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getRangeId());
            mobileObjectFieldSettings.setFieldSize(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getFieldSize());
            mobileObjectFieldSettings.setDecimalSize(getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getDecimalSize());
            // Only selected fields are kept. totalList holds general and custom fields interleaved
            // in response order. These lists are only appended to here, so a second response adds
            // a second copy of every selected field.
            if (getMobileObjectFieldSettingsResponse.getMobileObjectFieldSettings().get(i).getIsCustomProperty() == 1) {
                if (mobileObjectFieldSettings.getSelected())
                    customList.add(mobileObjectFieldSettings);
            } else {
                if (mobileObjectFieldSettings.getSelected())
                    generalList.add(mobileObjectFieldSettings);
            }
            if (mobileObjectFieldSettings.getSelected())
                totalList.add(mobileObjectFieldSettings);
        }

        // Cleared before the editors are built, so the tags searched for numbering values belong
        // only to the current totalList.
        editTextCollectionList.clear();
        for (int i = 0; i < totalList.size(); i++) {
            addDesign(totalList.get(i));
        }
        // Area code, system id and project id from the default values of the object properties
        if (objectPropertiesLists != null) {
            for (int i = 0; i < objectPropertiesLists.size(); i++) {
                if (objectPropertiesLists.get(i).getDefaultValueInternal() != null) {
                    if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("AREA_CODE")) {
                        // An empty default leaves the field unchanged. Non-numeric text makes
                        // Integer.parseInt throw NumberFormatException, which this method does not
                        // catch.
                        if (!objectPropertiesLists.get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                            areaCodeWorkflow = Integer.parseInt(objectPropertiesLists.get(i).getDefaultValueInternal());
                        }
                    }
                    if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                        if (!objectPropertiesLists.get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                            systemIdWorkflow = Integer.parseInt(objectPropertiesLists.get(i).getDefaultValueInternal());
                        }
                    }
                    if (objectPropertiesLists.get(i).getFieldName().equalsIgnoreCase("ORDER_ID")) {
                        if (!objectPropertiesLists.get(i).getDefaultValueInternal().equalsIgnoreCase("")) {
                            projectIdWorkflow = Integer.parseInt(objectPropertiesLists.get(i).getDefaultValueInternal());
                        }
                    }
                }
            }
        }
        // A task is first checked for an existing workflow. Other object types start loading
        // workflow resources directly.
        if (objectType == 1) {
            CommonServicePresenter commonServicePresenter = new CommonServicePresenter(this);
            commonServicePresenter.checkHasWorkFlow(taskId, objectType);
            pd.show();
        } else {
            startWorkflowResourceLoading();
        }
    }

    /**
     * Only the dialog is closed. The field lists and editors are left as they were.
     */
    @Override
    public void addGetMobileObjectPropertiesError(String error) {
        pd.dismiss();
    }

    @Override
    public void addRevisionDetails(Integer revisionNo) {
        documentAddPresenter = new DocumentAddPresenter(this);
        if (lcsStatus == 0) {
            documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0, revisionNo, "Internal");
        }
        documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0, revisionNo, "External");
    }
}
