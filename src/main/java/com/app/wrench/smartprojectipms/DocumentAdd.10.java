package com.app.wrench.smartprojectipms;
import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectReset;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.NumberPickerDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusList;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView, ReverseMappingView, View.OnClickListener {

    DocumentAddPresenter documentAddPresenter;
    TransparentProgressDialog pd;
    CommonService commonService;
    MobileObjectFieldSettings mobileObjectFieldSettings_global;
    List<CustomPropertyLOV> customPropertyLOVListtemp;
    List<SheetSizeListResponse> sheetSizeListResponsestemp;
    List<AreaList> areaListListtemp;
    List<SystemList> systemListListtemp;
    List<ApprovalRequirementList> approvalRequirementListListtemp;
    List<ProjectDetails> projectDetailsListtemp;
    List<LifeCycleStatusList> lifeCycleStatusListListtemp;
    List<RevisionSeriesDetailsListResponse> revisionSeriesDetailsListResponsestemp;
    List<ProjectReset> projectResets;
    AddBasicDocument addBasicDocument;
    List<SaveCustomProperty> saveCustomPropertyList;
    SharedPreferences sharedpreferences;

    int commonEdittextIdKeeper;
    int commonIdKeeperRevision;
    int commonIdkeeperLcs;

    int objectType;
    int geno_key;
    int projectId = -1;
    int FolderNumber;
    int canChangeNumber = 1;
    int templateIdDummy = -1;
    int lcsStatus = 0;
    int systemLinkStatus = 0;
    int approvalLinkStatus = 0;
    int projectWorkflowTeamId = 0;
    int secondClick = -1;
    String clicked = "";
    String destination;
    String calendarCalledFrom = "";
    Calendar myCalendar;
    EditText editTextNumber;
    Integer areaCodeWorkflow;
    Integer systemIdWorkflow;
    Integer projectIdWorkflow;
    DatePickerDialog.OnDateSetListener date;

    public void controlOpener(final int viewId, final MobileObjectFieldSettings mobileObjectFieldSettings) {

        // These are recorded on every call, including when there is no connection and no request
        // is sent.
        commonEdittextIdKeeper = viewId;
        mobileObjectFieldSettings_global = mobileObjectFieldSettings;
        Log.d("MobileObjectSettings=", "" + mobileObjectFieldSettings_global);

        if (commonService.checkConnection()) {
            if (mobileObjectFieldSettings.getFieldName().equals("REV_NO_VALUE")) {

                 pd.show();
                commonIdKeeperRevision = viewId;
                documentAddPresenter = new DocumentAddPresenter(this);
                if (lcsStatus == 1)
                {
                    // When lcsStatus is 1, the revision series comes from the first life-cycle
                    // status entry, so that list must not be empty here. Both clearing paths reset
                    // lcsStatus to 0 and clear the list together.
                    documentAddPresenter.getNewRevisionSeriesDetailsPre(geno_key, projectId, 0, lifeCycleStatusListListtemp.get(0).getRevisionSeriesId(), "External");
                }
                else
                documentAddPresenter.getRevisionDetailsPre(projectId,geno_key,0);

            } else if (mobileObjectFieldSettings.getFieldName().equals("ORDER_ID")) {
                // The project picker is not opened for object type 1 with destination "Link".
                if (!(objectType == 1 && destination.equalsIgnoreCase("Link"))) {
                    documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.getEnabledProjectSecurity();

                    pd.show();
                }
            } else if (mobileObjectFieldSettings.getFieldName().equals("LCS_STATUS_CODE")) {
                addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                pd.show();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.GetLifeCycleStatusPre(projectId, "Dialog");
                commonIdkeeperLcs = viewId;

            } else if (mobileObjectFieldSettings.getFieldName().equals("AREA_CODE")) {
                addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                // An area list needs a project. A projectId of -1 means none is selected.
                if (projectId == -1) {
                    commonService.showToast(getString(R.string.Str_Area_Not_Available), this);
                } else {
                    pd.show();
                    documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.GetAreaCodePre(projectId);
                }
            } else if (mobileObjectFieldSettings.getFieldName().equals("SYSTEM_CODE")) {
                addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                EditText editText = findViewById(viewId);
                // For a linked type-1 object, a filled system field stays fixed while
                // systemLinkStatus is 0. Otherwise the picker needs a project, and -1 means none
                // is chosen.
                if (!(objectType == 1 && destination.equalsIgnoreCase("Link") && !editText.getText().toString().equalsIgnoreCase("") && systemLinkStatus == 0)) {
                    if (projectId == -1) {
                        commonService.showToast(getString(R.string.Str_System_Not_Available), this);
                    } else {
                        pd.show();
                        documentAddPresenter = new DocumentAddPresenter(this);
                        documentAddPresenter.GetSystemPre(projectId);
                    }
                }

            } else if (mobileObjectFieldSettings.getFieldName().equals("APR_REQ_DESC")) {
                EditText editText = findViewById(viewId);

                // This uses the same linked-object rule as the system field, with
                // approvalLinkStatus instead.
                if (!(objectType == 1 && destination.equalsIgnoreCase("Link") && !editText.getText().toString().equalsIgnoreCase("") && approvalLinkStatus == 0)) {
                    addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                    pd.show();
                    documentAddPresenter = new DocumentAddPresenter(this);
                    documentAddPresenter.getApprovalrequirementCodePre(projectId);
                }

            } else if (mobileObjectFieldSettings.getFieldName().equals("SHEET_SIZE")) {
                pd.show();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getSheetSizePre();
            } else if (mobileObjectFieldSettings.getIsCustomProperty() == 1 && (mobileObjectFieldSettings.getIsLov() == 1 || mobileObjectFieldSettings.getIsLov() == 2)) {
                // Only LOV type 1 is passed to addProjectReset; type 2 still loads its values but
                // is not added.
                if (mobileObjectFieldSettings.getIsLov() == 1)
                    addProjectReset(mobileObjectFieldSettings, commonEdittextIdKeeper);
                pd.show();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getCustomPropertyLov(mobileObjectFieldSettings, geno_key, objectType, projectId, FolderNumber, 0, null);
            } else if (mobileObjectFieldSettings.getControlType() == 3) {
                if (mobileObjectFieldSettings.getFieldName().equals("END_OF_LIFE")) {
                    calendarCalledFrom = "End of Life";
                } else if (mobileObjectFieldSettings.getIsCustomProperty() == 1) {
                    calendarCalledFrom = "Custom property";
                }
                String dateText = (((EditText) (findViewById(viewId))).getText().toString());
                // The pattern comes from the "CommonDateFormat" preference, and the default
                // applies when it is unset. The field text must match the same pattern to parse.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sharedpreferences.getString("CommonDateFormat", "dd/MMM/yyyy hh:mm aaa"), Locale.getDefault());
                Date dateFormateEnd = null;
                try {
                    // If the text is empty or does not match the stored pattern, parsing fails and
                    // leaves dateFormateEnd null, so the picker opens on today's date.
                    dateFormateEnd = simpleDateFormat.parse(dateText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (dateFormateEnd != null) {
                    int date1 = Integer.parseInt(DateFormat.format("dd", dateFormateEnd).toString());
                    int month = Integer.parseInt(DateFormat.format("MM", dateFormateEnd).toString());
                    int year = Integer.parseInt(DateFormat.format("yyyy", dateFormateEnd).toString());
                    myCalendar.setTime(dateFormateEnd);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this, date, year, month, date1);
                    // The "MM" text is 1-based while DatePicker months are 0-based, so one is
                    // taken off here; for example, "03" becomes 2.
                    datePickerDialog.getDatePicker().updateDate(year, month - 1, date1);
                    datePickerDialog.show();
                } else {
                    // When Date is Empty
                    myCalendar = Calendar.getInstance();
                    // Calendar.MONTH is already 0-based, so no adjustment is needed here, unlike
                    // the parsed-date branch.
                    new DatePickerDialog(this, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            }

            // This is a separate check, not part of the chain above, so it runs after any branch
            // that matched. A control-type-4 custom LOV field gets both the LOV request and the
            // number picker.
            if (mobileObjectFieldSettings.getControlType() == 4 && mobileObjectFieldSettings.getIsCustomProperty() == 1) {
                EditText editText = findViewById(viewId);
                final NumberPickerDialog numberPickerDialog = new NumberPickerDialog(this, mobileObjectFieldSettings.getFieldSize(), mobileObjectFieldSettings.getDecimalSize(), mobileObjectFieldSettings.getFieldDescription(), editText.getText().toString());
                // The dialog cannot be dismissed by an outside touch or Back. The field disabled
                // below is only re-enabled through the value or cancel callback.
                numberPickerDialog.setCanceledOnTouchOutside(false);
                numberPickerDialog.setCancelable(false);
                numberPickerDialog.show();
                // Disabling the field keeps it from being edited while the picker is open.
                editText.setEnabled(false);
                numberPickerDialog.setNumberPickerDialogListener(new NumberPickerDialogListener() {
                    @Override
                    public void numberpickerdialogvalue(String Value) {
                        editText.setText(Value);
                        editText.setEnabled(true);
                        int i = 0;
                        while (i < saveCustomPropertyList.size()) {
                            if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(mobileObjectFieldSettings.getFieldName())) {
                                saveCustomPropertyList.remove(i);
                                if (!(editText.getText().equals(""))) {
                                    //to replace the existing custom property value of this field
                                    SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                                    saveCustomProperty.setProcessId(1);
                                    saveCustomProperty.setObjectId(geno_key);
                                    saveCustomProperty.setObjectType(10);
                                    saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                                    saveCustomProperty.setCustomPropertyValue(editText.getText().toString());

                                    // The replacement is appended, so this field's entry moves to
                                    // the end of the list.
                                    saveCustomPropertyList.add(saveCustomProperty);
                                }
                                break;
                            }
                            i++;
                        }
                        // A matched entry is removed and then added again, which keeps the size
                        // the same and leaves i below it. So this block adds only when the field
                        // had no entry.
                        if (i == saveCustomPropertyList.size() && !(editText.getText().equals(""))) {

                            //to add the custom property value when the field has no entry yet
                            SaveCustomProperty saveCustomProperty = new SaveCustomProperty();
                            saveCustomProperty.setProcessId(1);
                            saveCustomProperty.setObjectId(geno_key);
                            saveCustomProperty.setObjectType(10);
                            saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings.getFieldName());
                            saveCustomProperty.setCustomPropertyValue(editText.getText().toString());

                            saveCustomPropertyList.add(saveCustomProperty);
                        }
                    }

                    @Override
                    public void numberpickerdialogCanceled() {
                        editText.setEnabled(true);
                    }
                });

            }

        } else {
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), this);
        }
    }

    public void projectChooserCleaner2() {         // Clears the fields that depend on the selected project.
        // Only SYSTEM_CODE, AREA_CODE and LCS_STATUS_CODE entries of projectResets are blanked,
        // each found by its stored view id.
        for (int i = 0; i < projectResets.size(); i++) {
            if (projectResets.get(i).getMobileObjectFieldSettings().getFieldName().equalsIgnoreCase("SYSTEM_CODE")) {
                ((EditText) findViewById(projectResets.get(i).getId())).setText("");
            }
            if (projectResets.get(i).getMobileObjectFieldSettings().getFieldName().equalsIgnoreCase("AREA_CODE")) {
                ((EditText) findViewById(projectResets.get(i).getId())).setText("");
            }
            if (projectResets.get(i).getMobileObjectFieldSettings().getFieldName().equalsIgnoreCase("LCS_STATUS_CODE")) {
                ((EditText) findViewById(projectResets.get(i).getId())).setText("");
            }
        }
        areaListListtemp.clear();
        systemListListtemp.clear();
        lifeCycleStatusListListtemp.clear();
        lcsStatus = 0;
        documentAddPresenter = new DocumentAddPresenter(this);
        // After the local lists are cleared, life-cycle statuses are requested again for the
        // current projectId in "Clear" mode.
        documentAddPresenter.GetLifeCycleStatusPre(projectId, "Clear");
        addBasicDocument.setSystemId("");
        addBasicDocument.setAreaCodeID("");
    }


    public void clearDataOnImage(final int viewId, MobileObjectFieldSettings mobileObjectFieldSettings)
    {
        EditText editText = findViewById(viewId);
        switch (mobileObjectFieldSettings.getFieldName()) {
            case "SHEET_SIZE":
                editText.setText("");
                sheetSizeListResponsestemp.clear();
                addBasicDocument.setSheetSize(-1);
                break;
            case "AREA_CODE":
                editText.setText("");
                addBasicDocument.setAreaCodeID("");
                areaCodeWorkflow = null;
                loadWorkflowResources();
                break;
            case "SYSTEM_CODE":
                editText.setText("");
                systemListListtemp.clear();
                addBasicDocument.setSystemId("");
                systemIdWorkflow = null;
                loadWorkflowResources();
                break;

            case "APR_REQ_DESC":
                editText.setText("");
                approvalRequirementListListtemp.clear();
                addBasicDocument.setApprovalRequirementCode("");
                break;

            case "CLIENT_DOC_NO":
                editText.setText("");
                addBasicDocument.setClientDocumentNumber("");
                break;
            case "VENDOR_DOC_NO":
                editText.setText("");
                addBasicDocument.setVendorDocumentNumber("");
                break;

            case "SHEET_NO":
                editText.setText("");
                addBasicDocument.setSheetnumber("");
                break;

            case "NO_OF_SHEETS":
                editText.setText("");
                addBasicDocument.setNumberofSheets(-1);
                break;

            case "ORDER_ID":
                editText.setText("");
                addBasicDocument.setProjectId(-1);
                // projectId is reset before the cleaner and the presenter calls below, so they all
                // run with -1, the value meaning no project.
                projectId = -1;
                projectDetailsListtemp.clear();
                projectChooserCleaner2();
                documentAddPresenter = new DocumentAddPresenter(this);
                documentAddPresenter.getDocumentNumberingDetailsPre(projectId, geno_key);
                projectIdWorkflow = 0;
                projectWorkflowTeamId = 0;
                loadWorkflowResources();
                // This reuses the presenter created for the numbering request; a fresh one is
                // assigned afterwards.
                documentAddPresenter.getRevisionDetailsPre(projectId,geno_key,0);
                documentAddPresenter = new DocumentAddPresenter(this);
                break;
            case "DOC_DESCRIPTION":
                editText.setText("");
                addBasicDocument.setDocumentDescription("");
                break;
            case "END_OF_LIFE":
                editText.setText("");
                addBasicDocument.setEndOfLife(null);
                break;
            case "LCS_STATUS_CODE":
                editText.setText("");
               lcsStatus = 0;
               revisionSeriesDetailsListResponsestemp.clear();
               lifeCycleStatusListListtemp.clear();
               addBasicDocument.setLifeCycleStatusCode("");
               documentAddPresenter = new DocumentAddPresenter(this);
               documentAddPresenter.getRevisionDetailsPre(projectId, geno_key,0);
                if (projectDetailsListtemp.size() > 0) {
                    projectWorkflowTeamId = 0;
                    // The order id is a string parsed as an int. Non-numeric text throws
                    // NumberFormatException.
                    projectIdWorkflow = Integer.parseInt(projectDetailsListtemp.get(0).getOrderId());
                    WorkflowPresenter workflowPresenter = new WorkflowPresenter(this);
                    workflowPresenter.getProjectWorkflowDetails(projectIdWorkflow, "project");
                    pd.show();
                }
                break;
            case "DOC_NO":
                // When canChangeNumber is 0, only a notice is shown and its close callback does
                // nothing, so the number field is left as it is.
                if (canChangeNumber == 0) {
                    CommonDialog commonDialog = new CommonDialog(DocumentAdd.this, getString(R.string.Str_Document_Number_Cannot_Change));
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.show();
                    commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {
                        }
                    });
                } else {
                    editTextNumber = editText;
                    if (editText.getText().toString().equalsIgnoreCase("")) {
                        if (templateIdDummy > 0) {
                            // Only the first tap on an empty number with a template loads the
                            // numbering blocks. secondClick goes from -1 to 0, so later taps open
                            // the numbering template directly.
                            if (secondClick == -1) {
                                clicked = "true";
                                secondClick++;
                                documentAddPresenter = new DocumentAddPresenter(this);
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
                break;
        }

        // This runs after the switch for any custom property, whatever its field name. It drops
        // the saved value and the matching LOV entries for this field.
        if(mobileObjectFieldSettings.getIsCustomProperty()==1)
        {
            editText.setText("");
            // Matches are set to null instead of being removed inside the loop, so indexes do not
            // shift while j and k are still walking the lists.
            for(int j=0;j<saveCustomPropertyList.size();j++)
            {
                for(int k=0;k<customPropertyLOVListtemp.size();k++)
                {
                    // An LOV entry is dropped only when its ID matches a saved value that belongs
                    // to this same field.
                    if(customPropertyLOVListtemp.get(k).getID()==saveCustomPropertyList.get(j).getLovID() && mobileObjectFieldSettings.getFieldName().equalsIgnoreCase(saveCustomPropertyList.get(j).getCustomPropertyFieldName()))
                    {
                        customPropertyLOVListtemp.remove(k);
                        customPropertyLOVListtemp.add(k,null);
                    }
                }
                // This removes every null left by the inner loop. It runs once per j, so the LOV
                // list is compact again before the next saved entry is compared.
                while(customPropertyLOVListtemp.remove(null)) {

                }
                if(saveCustomPropertyList.get(j).getCustomPropertyFieldName().equals(mobileObjectFieldSettings.getFieldName()))
                {
                    saveCustomPropertyList.remove(j);
                    saveCustomPropertyList.add(j,null);
                }
            }
            // This drops the saved entries nulled above. Any null already in the list before this
            // call would be dropped too.
            while(saveCustomPropertyList.remove(null)) {

            }
        }
    }

}
