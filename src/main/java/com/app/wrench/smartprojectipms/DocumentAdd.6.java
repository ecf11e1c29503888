package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectReset;
import com.app.wrench.smartprojectipms.interfaces.CustomPropertyMultipleLOVListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.AddDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.SmartFolder.NucleusPersonalFolderObjectLinkResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOVResponse;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.WorkFlow.WorkflowResource;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.WorkflowPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for adding a document. It handles custom-property LOV selection, optional workflow start
 * on the first stage, and linking the new document to a personal folder.
 */
public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView,ReverseMappingView,View.OnClickListener{

    CommonService commonService;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    int geno_key,commonEdittextIdKeeper,objectType;
    private AddDocumentResponse addDocumentResponseGlobal;

    TransparentProgressDialog pd;
    int firstWorkflowStageId=0,projectWorkflowTeamId=0,bypassFirstStageOnStart=0;
    MobileObjectFieldSettings  mobileObjectFieldSettings_global;
    List<SaveCustomProperty> saveCustomPropertyList;
    private CheckBox chk_start_workflow;
    List<WorkflowResource> workflowResourceListGlobal;
    List<CustomPropertyLOV> customPropertyLOVListtemp;
    List<AddBasicDocument> addBasicDocumentList;
    DocumentAddPresenter documentAddPresenter;
    List<ProjectReset> projectResets;

    /**
     * Reconciles a field's saved LOV values against a fresh LOV list without a dialog. Values no
     * longer offered are dropped, the charId cache is pruned to match, and the field's text is
     * rebuilt.
     */
    @Override
    public void addCustomPropertyNoDialog(CustomPropertyLOVResponse value, final MobileObjectFieldSettings mobileObjectFieldSettings) {
        // The field name must hold an integer from its sixth character on; a shorter or
        // non-numeric name makes parseInt throw before any state changes.
        String fieldNumberString=mobileObjectFieldSettings.getFieldName().substring(5);
        int charId=Integer.parseInt(fieldNumberString);
        List<CustomPropertyLOV> customPropertyLOVList=new ArrayList<>();
        for (int i=0;i<value.getCustomPropertyLOVValues().size();i++)
        {
            // LOV entries with a null value are skipped, so they can never be matched or saved.
            if (value.getCustomPropertyLOVValues().get(i).getValue() != null) {
                CustomPropertyLOV customPropertyLOVTemp = new CustomPropertyLOV();
                customPropertyLOVTemp.setCharId(charId);
                customPropertyLOVTemp.setClassId(value.getCustomPropertyLOVValues().get(i).getClassId());
                customPropertyLOVTemp.setDescription(value.getCustomPropertyLOVValues().get(i).getDescription());
                customPropertyLOVTemp.setID(value.getCustomPropertyLOVValues().get(i).getID());
                customPropertyLOVTemp.setIsSelected(value.getCustomPropertyLOVValues().get(i).getIsSelected());
                customPropertyLOVTemp.setValue(value.getCustomPropertyLOVValues().get(i).getValue());
                customPropertyLOVTemp.setValueDescription(value.getCustomPropertyLOVValues().get(i).getValueDescription());
                customPropertyLOVList.add(customPropertyLOVTemp);
            }
        }

        List<SaveCustomProperty> saveCustomPropertyListTemp=new ArrayList<>();

        for (int i=0;i<saveCustomPropertyList.size();i++)
        {
            if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equalsIgnoreCase(mobileObjectFieldSettings.getFieldName())){
                saveCustomPropertyListTemp.add(saveCustomPropertyList.get(i));
                saveCustomPropertyList.remove(i);
                // Removing and then putting a null placeholder at the same index keeps later
                // indexes where they were, so the loop does not skip the next element. The
                // placeholders are stripped once the loop ends.
                saveCustomPropertyList.add(i,null);
            }
        }
        while(saveCustomPropertyList.remove(null));

        // Drop saved values whose LOV entry is no longer offered
        for (int i=0;i<saveCustomPropertyListTemp.size();i++)
        {
            // index reaches the list size only when no LOV entry matched. With an empty LOV list
            // it is 0 from the start, which equals the size, so every saved value for this field
            // is dropped.
            int index=0;
            for (int j=0;j<customPropertyLOVList.size();j++)
            {
                if (customPropertyLOVList.get(j).getID()==saveCustomPropertyListTemp.get(i).getLovID()){
                    index=0;
                    break;
                }
                else
                    index++;
            }

            if (index==customPropertyLOVList.size()){
                saveCustomPropertyListTemp.remove(i);
                saveCustomPropertyListTemp.add(i, null);
            }
        }

        while(saveCustomPropertyListTemp.remove(null));
        // Surviving values go back at the end, after other fields' entries, not at their former
        // positions.
        saveCustomPropertyList.addAll(saveCustomPropertyListTemp);


        for (int i=0;i<customPropertyLOVListtemp.size();i++)
        {
            int index=0;
            for (int j=0;j<saveCustomPropertyListTemp.size();j++)
            {
                if (customPropertyLOVListtemp.get(i).getID()==saveCustomPropertyListTemp.get(j).getLovID()){
                    index=0;
                    break;
                }
                else
                    index++;
            }
            // Only entries of this field's charId are pruned. If no saved value survived, the
            // inner loop never runs and 0 equals the empty size, so every cached entry for this
            // charId goes.
            if (index==saveCustomPropertyListTemp.size() && customPropertyLOVListtemp.get(i).getCharId()==Integer.parseInt(fieldNumberString)){
                customPropertyLOVListtemp.remove(i);
                customPropertyLOVListtemp.add(i, null);
            }
        }
        while(customPropertyLOVListtemp.remove(null));


        for (int i=0;i<projectResets.size();i++){
            if (projectResets.get(i).getFieldName().equalsIgnoreCase(mobileObjectFieldSettings.getFieldName())){
                EditText edittextTemp=(EditText)findViewById(projectResets.get(i).getId());
                edittextTemp.setText("");
                String valueDescription="";
                // The text lists descriptions in saved-list order, comma-joined, with no leading
                // comma.
                for (int j=0;j<saveCustomPropertyList.size();j++){
                    if (saveCustomPropertyList.get(j).getCustomPropertyFieldName().equalsIgnoreCase(mobileObjectFieldSettings.getFieldName())){
                        for (int k=0;k<customPropertyLOVList.size();k++){
                            if (customPropertyLOVList.get(k).getID()==saveCustomPropertyList.get(j).getLovID()){
                                if (valueDescription.equalsIgnoreCase("")){
                                    valueDescription = valueDescription
                                            + customPropertyLOVList.get(k).getValueDescription();
                                }else{
                                    valueDescription = valueDescription + "," +
                                            customPropertyLOVList.get(k).getValueDescription();
                                }
                            }
                        }
                    }
                }
                edittextTemp.setText(valueDescription);
            }
        }

    }

    /**
     * Shows a multi-select dialog for the field whose settings and text-field id were stored
     * beforehand. The selection then replaces both the cached LOV entries and the saved property
     * values for that field.
     */
    @Override
    public void addCustomPropertyMultipleLOV(CustomPropertyLOVResponse value) {
        final EditText editTextTemp;
        // Relies on mobileObjectFieldSettings_global and commonEdittextIdKeeper being set to the
        // requested field before this response arrives.
        String fieldNumberString=mobileObjectFieldSettings_global.getFieldName().substring(5);
        final int charId=Integer.parseInt(fieldNumberString);
        List<CustomPropertyLOV> customPropertyLOVTempFortransalationTable=new ArrayList<>();
        for (int i=0;i<value.getCustomPropertyLOVValues().size();i++)
        {
            if (value.getCustomPropertyLOVValues().get(i).getValue() != null) {
                CustomPropertyLOV customPropertyLOV = new CustomPropertyLOV();
                customPropertyLOV.setCharId(charId);
                customPropertyLOV.setClassId(value.getCustomPropertyLOVValues().get(i).getClassId());
                customPropertyLOV.setDescription(value.getCustomPropertyLOVValues().get(i).getDescription());
                customPropertyLOV.setID(value.getCustomPropertyLOVValues().get(i).getID());
                customPropertyLOV.setIsSelected(value.getCustomPropertyLOVValues().get(i).getIsSelected());
                customPropertyLOV.setValue(value.getCustomPropertyLOVValues().get(i).getValue());
                customPropertyLOV.setValueDescription(value.getCustomPropertyLOVValues().get(i).getValueDescription());
                customPropertyLOVTempFortransalationTable.add(customPropertyLOV);
            }
        }
        editTextTemp= (EditText) findViewById(commonEdittextIdKeeper);
        final CustomPropertyMultipleLovDialog customPropertyMultipleLovDialog = new CustomPropertyMultipleLovDialog(DocumentAdd.this, customPropertyLOVTempFortransalationTable,mobileObjectFieldSettings_global.getFieldDescription(),customPropertyLOVListtemp,charId);
        customPropertyMultipleLovDialog.setCancelable(false);
        customPropertyMultipleLovDialog.show();
        customPropertyMultipleLovDialog.setCanceledOnTouchOutside(false);
        // The field stays disabled until the dialog reports either a selection or a cancel.
        editTextTemp.setEnabled(false);
        final EditText finalEditTextTemp = editTextTemp;
        customPropertyMultipleLovDialog.setCustomPropertyMultipleLovDialogListener(new CustomPropertyMultipleLOVListener() {
            @Override
            public void customPropertyMultipleLovDialogValue(List<CustomPropertyLOV> customPropertyLOVList) {
                finalEditTextTemp.setEnabled(true);
                // Cached LOV entries for this charId are replaced wholesale by the new selection,
                // so deselected values do not linger.
                for (int i=0;i<customPropertyLOVListtemp.size();i++){
                    if (customPropertyLOVListtemp.get(i).getCharId()==charId){
                        customPropertyLOVListtemp.remove(i);
                        customPropertyLOVListtemp.add(i, null);
                    }
                }

                while(customPropertyLOVListtemp.remove(null));

                for (int i=0;i<customPropertyLOVList.size();i++)
                {
                    if(customPropertyLOVList.get(i).getCharId()==charId){
                        CustomPropertyLOV customPropertyLOVevalue=new CustomPropertyLOV();
                        customPropertyLOVevalue.setCharId(charId);
                        customPropertyLOVevalue.setClassId(customPropertyLOVList.get(i).getClassId());
                        customPropertyLOVevalue.setDescription(customPropertyLOVList.get(i).getDescription());
                        customPropertyLOVevalue.setID(customPropertyLOVList.get(i).getID());
                        customPropertyLOVevalue.setIsSelected(customPropertyLOVList.get(i).getIsSelected());
                        customPropertyLOVevalue.setValue(customPropertyLOVList.get(i).getValue());
                        customPropertyLOVevalue.setValueDescription(customPropertyLOVList.get(i).getValueDescription());

                        customPropertyLOVListtemp.add(customPropertyLOVevalue);
                    }
                }

                for (int i=0;i<saveCustomPropertyList.size();i++){
                    // This is an exact, case-sensitive name match, while addCustomPropertyNoDialog
                    // compares names ignoring case.
                    if (saveCustomPropertyList.get(i).getCustomPropertyFieldName().equals(mobileObjectFieldSettings_global.getFieldName())){
                        saveCustomPropertyList.remove(i);
                        saveCustomPropertyList.add(i, null);
                    }
                }

                while(saveCustomPropertyList.remove(null));

                // This sorts the dialog's own list in place, using CustomPropertyLOV's natural
                // ordering. The sorted order fixes both the displayed text and the saved value
                // strings.
                Collections.sort(customPropertyLOVList);

                String valueDescription="";
                String values="";
                for (int i=0;i<customPropertyLOVList.size();i++){
                    if(customPropertyLOVList.get(i).getCharId()==charId){
                        if (valueDescription.equals(""))
                            valueDescription = valueDescription + customPropertyLOVList.get(i).getValueDescription();
                        else
                            valueDescription = valueDescription +","+customPropertyLOVList.get(i).getValueDescription();

                        if (values.equals("")){
                            if (customPropertyLOVList.get(i).getValue()!=null && !customPropertyLOVList.get(i).getValue().equalsIgnoreCase(""))
                                values=customPropertyLOVList.get(i).getValue();
                        }

                        else
                        {
                            if (customPropertyLOVList.get(i).getValue()!=null && !customPropertyLOVList.get(i).getValue().equalsIgnoreCase(""))
                                values=values+','+customPropertyLOVList.get(i).getValue();
                        }


                        SaveCustomProperty saveCustomProperty=new SaveCustomProperty();
                        saveCustomProperty.setProcessId(1);
                        saveCustomProperty.setObjectId(geno_key);
                        saveCustomProperty.setObjectType(10);
                        saveCustomProperty.setCustomPropertyFieldName(mobileObjectFieldSettings_global.getFieldName());
                        saveCustomProperty.setLovID((customPropertyLOVList.get(i).getID()));
                        // Each saved entry gets the value string built so far, not the final one:
                        // selections with values A, B and C are saved as "A", "A,B" and "A,B,C" in
                        // that order. Selections with a null or empty value add nothing to the
                        // string but still get their own entry.
                        saveCustomProperty.setCustomPropertyValue(values);
                        saveCustomPropertyList.add(saveCustomProperty);
                    }
                }
                finalEditTextTemp.setText("");
                finalEditTextTemp.setText(valueDescription);
            }

            @Override
            public void customPropertyDialogCanceled() {
                finalEditTextTemp.setEnabled(true);
            }
        });
        // The progress dialog closes as soon as the LOV dialog is shown, not when the user picks
        // values.
        pd.dismiss();

    }

    @Override
    public void addCustomPropertyMultipleLovError(String value) {
        // The error text is ignored; only the progress dialog is closed.
        pd.dismiss();
    }

    @Override
    public void addDocumentDetails(final AddDocumentResponse value,int objectType) {
        // Server messages are joined with no separator before being shown as HTML.
        String errorString = "";

        if(value.getErrorMsg()!=null){
            for (int i=0;i<value.getErrorMsg().size();i++){
                errorString=errorString+value.getErrorMsg().get(i);
            }
            CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(DocumentAdd.this,errorString);
            customHtmlDialog.setCanceledOnTouchOutside(false);
            customHtmlDialog.setCancelable(false);
            customHtmlDialog.show();
            customHtmlDialog.setCustomHtmlDialogListener(() -> {});
            pd.dismiss();
        }
        else{


            addDocumentResponseGlobal=value;
            // Applies when preferences allow adding the owner, or when the first stage is bypassed
            // on start.
            if (sharedpreferences.getInt("Add Document CanAdOwnerAsFirstStageResource", 0) == 1 || bypassFirstStageOnStart == 1){
                int temp=0;
                // An entry with a sequence counts as the current login only when that sequence is
                // 2; an entry without a sequence counts on login name alone. temp ends equal to
                // the list size only when nothing matched.
                for (int i=0;i<workflowResourceListGlobal.size();i++){
                    if (workflowResourceListGlobal.get(i).getSequence() != null) {
                        if (workflowResourceListGlobal.get(i).getLoginName().equals(sharedpreferences.getString("Login", "")) && workflowResourceListGlobal.get(i).getSequence() == 2)
                            break;
                    }
                    else {
                        if (workflowResourceListGlobal.get(i).getLoginName().equals(sharedpreferences.getString("Login", "")))
                            break;
                    }
                    temp++;
                }
                // Current user is not yet a resource of the first stage, so add them
                if (temp==workflowResourceListGlobal.size()){
                    WorkflowResource workflowResource=new WorkflowResource();
                    // Added with a null sequence, so the search above would match it on login
                    // alone next time.
                    workflowResource.setLoginName(sharedpreferences.getString("Login", null));
                    workflowResource.setStageId(firstWorkflowStageId);
                    workflowResource.setResourceType(2);
                    workflowResource.setSequence(null);
                    workflowResourceListGlobal.add(workflowResource);
                }
            }

            boolean startWorkflow=false;
            if (sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1 && chk_start_workflow.isChecked())
                startWorkflow=true;
            else if (projectWorkflowTeamId > 1 && chk_start_workflow.isChecked())
                startWorkflow=true;

            // A project team id takes precedence over the one stored in preferences. Ids of 1 or
            // lower count as no team. Both branches read the first AddDocumentInfo entry, so the
            // response must hold at least one.
            if (projectWorkflowTeamId > 1 && workflowResourceListGlobal.size()>0 && chk_start_workflow.isChecked()){
                List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList=new ArrayList<>();
                PreValidatedWorkflowOperationObjectInfo preValidatedWorkflowOperationObjectInfo=new PreValidatedWorkflowOperationObjectInfo();
                preValidatedWorkflowOperationObjectInfo.setObjectId(value.getAddDocumentInfo().get(0).getDocumentId());
                preValidatedWorkflowOperationObjectInfo.setStageId(firstWorkflowStageId);
                preValidatedWorkflowOperationObjectInfo.setWorkflowTeamId(projectWorkflowTeamId);
                preValidatedWorkflowOperationObjectInfoList.add(preValidatedWorkflowOperationObjectInfo);
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), preValidatedWorkflowOperationObjectInfoList,EnumeratorValues.Operations.Assign.getOperations(),null);
                // The progress dialog stays up while the routing pre-check runs.
                pd.show();
            }
            else if(sharedpreferences.getInt("Add Document Workflow Team Id", -1) > 1 && workflowResourceListGlobal.size()>0 && chk_start_workflow.isChecked()){
                List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList=new ArrayList<>();
                PreValidatedWorkflowOperationObjectInfo preValidatedWorkflowOperationObjectInfo=new PreValidatedWorkflowOperationObjectInfo();
                preValidatedWorkflowOperationObjectInfo.setObjectId(value.getAddDocumentInfo().get(0).getDocumentId());
                preValidatedWorkflowOperationObjectInfo.setStageId(firstWorkflowStageId);
                preValidatedWorkflowOperationObjectInfo.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id", -1));
                preValidatedWorkflowOperationObjectInfoList.add(preValidatedWorkflowOperationObjectInfo);
                WorkflowPresenter workflowPresenter = new WorkflowPresenter(DocumentAdd.this);
                workflowPresenter.getWorkflowRoutingMessagesPre(EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), preValidatedWorkflowOperationObjectInfoList,EnumeratorValues.Operations.Assign.getOperations(),null);
                pd.show();
            }
            else if (startWorkflow && workflowResourceListGlobal.size()==0){
                CustomHtmlDialog customHtmlDialog=new CustomHtmlDialog(DocumentAdd.this,getString(R.string.Str_Workflow_Cannot_Be_Started_Without_Assigning_Resources_To_The_First_Stage));
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.show();
                customHtmlDialog.setCustomHtmlDialogListener(() -> postAddOperation());
            }

            else
                postAddOperation();
        }
    }

    @Override
    public void addDocumentError(String value) {
        pd.dismiss();
    }

    @Override
    public void addPersonalFolderObjectLink(NucleusPersonalFolderObjectLinkResponse value) {
        // A null or empty process-detail list does nothing but close the progress dialog. Only the
        // first error message of the first detail is shown.
        if (value.getProcessDetails() != null && value.getProcessDetails().size() > 0) {
            if (value.getProcessDetails().get(0).getErrorDetails() != null && value.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                CommonDialog commonDialog = new CommonDialog(DocumentAdd.this, value.getProcessDetails().get(0).getErrorDetails().get(0).getErrorMsg());
                commonDialog.setCanceledOnTouchOutside(false);
                commonDialog.setCancelable(false);
                commonDialog.show();
                commonDialog.setCommonDilaogListener(() -> {});
            }
            else {
                // Stored location values are cleared only after a successful link, so a failed
                // link keeps them.
                editor=sharedpreferences.edit();
                editor.remove("LocationGranted");
                editor.remove("Lattitude");
                editor.remove("Longitude");
                editor.remove("Altitude");
                editor.remove("Address");
                editor.apply();

                commonService.showToast(getString(R.string.Str_Document_Added_Successfully),DocumentAdd.this);

                // Folder values come from preferences, with -1 or null when absent, and are passed
                // on to DocumentList.
                int folderNumber=sharedpreferences.getInt("Folder_Number",-1);
                int folderCriteriaId=sharedpreferences.getInt("Folder_Criteria_id",-1);
                String folderNamePref=sharedpreferences.getString("Folder_Name",null);

                Intent intent=new Intent(DocumentAdd.this,DocumentList.class);
                intent.putExtra("Folder_Name",folderNamePref);
                intent.putExtra("Folder_Number",folderNumber);
                intent.putExtra("Folder_Criteria_id",folderCriteriaId);
                startActivity(intent);
                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                // Finishing this screen keeps it off the back stack after the add.
                finish();
            }
        }
        pd.dismiss();
    }

    @Override
    public void addPersonalFolderObjectLinkError(String value) {
        pd.dismiss();
    }

    @Override
    public void getPermissionToAddRelatedItemToTaskResponse(BaseResponse value) {
        // A non-null but empty error list takes neither branch, so nothing happens and the
        // progress dialog is not closed.
        if (value.getErrorMsg() != null) {
            if (value.getErrorMsg().size() > 0) {
                String errorMsg = "";
                for (int i = 0; i < value.getErrorMsg().size(); i++) {
                    errorMsg = errorMsg + value.getErrorMsg().get(i);
                }
                CustomHtmlDialog customHtmlDialog = new CustomHtmlDialog(DocumentAdd.this, errorMsg);
                customHtmlDialog.setCancelable(false);
                customHtmlDialog.setCanceledOnTouchOutside(false);
                customHtmlDialog.show();
                customHtmlDialog.setCustomHtmlDialogListener(() -> {});
                pd.dismiss();
            }
        } else {
            // Without a connection only a toast is shown and the add is not sent.
            if (!commonService.checkConnection()) {
                commonService.showToast(getString(R.string.Str_Show_Toast_Error), DocumentAdd.this);
            } else {
                documentAddPresenter = new DocumentAddPresenter(DocumentAdd.this);
                // A new presenter is created for each request. The two null arguments are passed
                // through as they are.
                documentAddPresenter.addDocumentPre(addBasicDocumentList, saveCustomPropertyList,null,null,objectType);
                pd.show();
            }
        }
    }

    @Override
    public void getPermissionToAddRelatedItemToTaskPreError(String value) {
        pd.dismiss();
    }

}
