package com.app.wrench.smartprojectipms;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectDetails;
import com.app.wrench.smartprojectipms.customDataClasses.ProjectReset;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.model.Documents.AddBasicDocument;
import com.app.wrench.smartprojectipms.model.Documents.GetDocumentPropertiesResponse;
import com.app.wrench.smartprojectipms.model.Documents.ObjectPropertiesList;
import com.app.wrench.smartprojectipms.model.Documents.SaveCustomProperty;
import com.app.wrench.smartprojectipms.model.NumberGeneration.GetDeletedNumbersResponse;
import com.app.wrench.smartprojectipms.model.Utilities.ApprovalRequirementList;
import com.app.wrench.smartprojectipms.model.Utilities.AreaList;
import com.app.wrench.smartprojectipms.model.Utilities.LifeCycleStatusList;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.Utilities.SystemList;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskDetailPresenter;
import com.app.wrench.smartprojectipms.view.DocumentAddView;
import com.app.wrench.smartprojectipms.view.ReverseMappingView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DocumentAdd extends BaseActivityNavigation implements DocumentAddView,ReverseMappingView, View.OnClickListener {

    int projectId = -1,templateIdDummy = -1,canChangeNumberingLogic = 1,lcsStatus=0,projectWorkflowTeamId = 0;
    int orderId, taskId,taskRevisionNumber, geno_key,commonIdkeeperDocumentNo,objectType;
    String from;
    List<SaveCustomProperty> saveCustomPropertyList;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    List<LifeCycleStatusList> lifeCycleStatusListListtemp;
    List<AreaList> areaListListtemp;
    List<SystemList> systemListListtemp;
    List<ApprovalRequirementList> approvalRequirementListListtemp;
    List<ProjectDetails> projectDetailsListtemp;
    DocumentAddPresenter documentAddPresenter;
    List<AddBasicDocument> addBasicDocumentList;
    AddBasicDocument addBasicDocument;
    List<ProjectReset> projectResets;
    TransparentProgressDialog pd;
    GetDeletedNumbersResponse getDeletedNumbersResponse;
    ArrayList<ObjectPropertiesList> objectPropertiesLists;
    double currentLatitude,currentLongitude,altitude;
    String address;
    boolean state = false;
    String projectIdToSendToNumbrTemplte = "";

    int secondClick = -1;
    String clicked = "";


    private void goToNumberingTemplate() {
        clicked= "";
        secondClick++;
        // Sends the first project's order number, or "" when no project is listed. The list must
        // not be null.
        if(projectDetailsListtemp.size()>0){
            projectIdToSendToNumbrTemplte = projectDetailsListtemp.get(0).getOrderNo();
        }else{
            projectIdToSendToNumbrTemplte = "";
        }
        if(state) {
            AlertDialog.Builder builder = new AlertDialog.Builder(DocumentAdd.this);
            builder.setTitle(R.string.Str_alert);
            builder.setMessage(R.string.str_deleted_no_validation);
            // The button labelled Yes is the negative button and keeps the current state. The
            // button labelled No opens the template with state false and shows only number
            // generation.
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
        }else{
            intentToNumberingTemplate();
        }
    }

    private void intentToNumberingTemplate() {
        Intent intent = new Intent(DocumentAdd.this, NumberingTemplate.class);
        GetDocumentPropertiesResponse getDocumentPropertiesResponse = new GetDocumentPropertiesResponse();
        getDocumentPropertiesResponse.setDocumentProperties(objectPropertiesLists);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponse);
        intent.putExtra("getDeletedNumbersResponse", getDeletedNumbersResponse);
        intent.putExtra("from", "document");
        // The cast throws ClassCastException if the list is not Serializable. A null list passes.
        intent.putExtra("saveCustomPropertyList", (Serializable)  saveCustomPropertyList);
        intent.putExtra("geno_key", geno_key);
        intent.putExtra("objectType", objectType);
        intent.putExtra("projectId", projectId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("userRevisionNumber",addBasicDocument.getUserRevisionNumberValue());
        // Sent as a String, so the receiver must read it with getStringExtra.
        intent.putExtra("revisionNumber",""+addBasicDocument.getRevisionNumberIndex());
        intent.putExtra("sheetNumber",addBasicDocument.getSheetnumber());
        intent.putExtra("canChangeNumber",canChangeNumberingLogic);
        intent.putExtra("templateIdDummy",templateIdDummy);
        intent.putExtra("state",state);
        intent.putExtra("showHideBtn",state);
        intent.putExtra("showGenNumOnly","");
        intent.putExtra("projectIdToSendToNumbrTemplte",  projectIdToSendToNumbrTemplte);
        startActivity(intent);
    }

    /**
     * Opens the numbering template with state false, showing only number generation.
     */
    private void intentToNumberingTemplateWithFalseState() {
        Intent intent = new Intent(DocumentAdd.this, NumberingTemplate.class);
        GetDocumentPropertiesResponse getDocumentPropertiesResponse = new GetDocumentPropertiesResponse();
        getDocumentPropertiesResponse.setDocumentProperties(objectPropertiesLists);
        intent.putExtra("GetDocumentPropertiesResponse", getDocumentPropertiesResponse);
        intent.putExtra("getDeletedNumbersResponse", getDeletedNumbersResponse);
        intent.putExtra("from", "document");
        intent.putExtra("saveCustomPropertyList", (Serializable)  saveCustomPropertyList);
        intent.putExtra("geno_key", geno_key);
        intent.putExtra("objectType", objectType);
        intent.putExtra("projectId", projectId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("userRevisionNumber",addBasicDocument.getUserRevisionNumberValue());
        intent.putExtra("revisionNumber",""+addBasicDocument.getRevisionNumberIndex());
        intent.putExtra("sheetNumber",addBasicDocument.getSheetnumber());
        intent.putExtra("canChangeNumber",canChangeNumberingLogic);
        intent.putExtra("templateIdDummy",templateIdDummy);
        // Unlike intentToNumberingTemplate, state is forced to false and showGenNumOnly is "true",
        // while showHideBtn still carries the real state.
        intent.putExtra("state",false);
        intent.putExtra("showHideBtn",state);
        intent.putExtra("showGenNumOnly", "true");
        intent.putExtra("projectIdToSendToNumbrTemplte",  projectIdToSendToNumbrTemplte);
        startActivity(intent);
    }


    @Override
    public void addRevisionDetailsError(String message) {

    }

    @Override
    public void getDocumentNumberGenerationFieldsResponseError(String msg) {

    }


    //**********************************LOCATION SERVICE CODE************************************************************************************//
//******************************************************************************
    //Locationservice for lat lang

    private class MyLocationListener implements LocationListener{

        @Override
        public void onLocationChanged(Location location) {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            altitude=location.getAltitude();
            //convert lat and long to address
             Geocoder geocoder;
             List<Address> addresses;
             geocoder = new Geocoder(DocumentAdd.this.getBaseContext(), Locale.getDefault());
             try {
                 // Every location update geocodes the fix again and sends the presenter request
                 // again, so repeated fixes send repeated requests. The address keeps its previous
                 // value when no result comes back.
                 addresses = geocoder.getFromLocation(currentLatitude, currentLongitude, 1);
                 if (addresses != null && addresses.size() > 0) {
                     address = addresses.get(0).getAddressLine(0);
                 }
                 // objectType 0 loads the object properties for geno_key. Any other value loads
                 // the project basic details for orderId, sent as a string.
                 if(objectType==0){
                     documentAddPresenter.getMobileObjectPropertiesPre(geno_key);
                     pd.show();
                 }else{
                     TaskDetailPresenter taskDetailPresenter = new TaskDetailPresenter(DocumentAdd.this);
                     taskDetailPresenter.getProjectBasicDetails(orderId+"",DocumentAdd.this);
                     pd.show();
                 }

             } catch (IOException e) {
                 e.printStackTrace();
             }
        }
        @Override
        public void onProviderDisabled(String s) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }
    }

    /**
     * True means no revision series was chosen: null and 0 both count as missing.
     */
    public Boolean checkRevision(){
        if(addBasicDocument.getRevisionSeriesId() == null){
            return true;
        }else if(addBasicDocument.getRevisionSeriesId() == 0){
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_document_add_cancel:
                backControl();
                break;

            case R.id.btn_document_add_ok:
                // The revision series is checked before the other mandatory fields, so a missing
                // series shows its own message even when other fields are also empty.
                if(checkRevision() == true){
                    CommonDialog commonDialog = new CommonDialog(this, getString(R.string.Str_Revision_Series_Not_Supplied));
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.show();
                    commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                }else if(checkFields() == true){
                    if(addBasicDocument.getDocumentNumber() == null){
                        addBasicDocument.setDocumentNumber("");
                    }

                    // The list is cleared first so each press sends exactly one document.
                    if(addBasicDocumentList.size() > 0){
                        addBasicDocumentList.clear();
                    }
                    // An empty area or system id is sent as "0". After projectChooserCleaner
                    // resets both to "", they go out as "0" here.
                    if(addBasicDocument.getAreaCodeID() != null){
                        if(addBasicDocument.getAreaCodeID().equals("")){
                            addBasicDocument.setAreaCodeID("0");
                        }
                    }

                    if(addBasicDocument.getSystemId() != null){
                        if(addBasicDocument.getSystemId().equals("")){
                            addBasicDocument.setSystemId("0");
                        }
                    }

                    // The project's workflow team wins when it is above 1 and the stored "Add
                    // Document Can Start Workflow" flag is 1. Otherwise the stored default team is
                    // used under the same rule. If neither applies, the document keeps whatever
                    // team id it already had.
                    if(projectWorkflowTeamId>1 && sharedpreferences.getInt("Add Document Can Start Workflow",0)==1){
                        addBasicDocument.setWorkflowTeamId(projectWorkflowTeamId);
                    }else if (sharedpreferences.getInt("Add Document Workflow Team Id",0)>1 && sharedpreferences.getInt("Add Document Can Start Workflow",0)==1){
                        addBasicDocument.setWorkflowTeamId(sharedpreferences.getInt("Add Document Workflow Team Id",0));
                    }

                    addBasicDocumentList.add(addBasicDocument);
                    Log.d("AddDocumentList",""+addBasicDocumentList);
                    Log.d("CustomList",""+saveCustomPropertyList);
                    documentAddPresenter = new DocumentAddPresenter(this);
                    // objectType 0 adds the document directly. objectType 1 first asks for
                    // permission to attach it to the task. Any other value sends nothing, but the
                    // progress dialog is still shown.
                    if(objectType==0){
                        documentAddPresenter.addDocumentPre(addBasicDocumentList,saveCustomPropertyList,null,null,objectType);
                    }
                    if(objectType==1){
                        //get permissionToAddWork...
                        documentAddPresenter.getPermissionToAddRelatedItemToTaskPre(taskId,taskRevisionNumber,geno_key,projectId);
                    }
                    pd.show();
                }else{
                    CommonDialog commonDialog = new CommonDialog(this, getString(R.string.Str_Document_Add_Mandatory_Details_Not_Provided));
                    commonDialog.setCanceledOnTouchOutside(false);
                    commonDialog.setCancelable(false);
                    commonDialog.show();
                    commonDialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    /**
     * Registers a field for clearing when the project changes. Names are matched
     * case-insensitively and the first registration wins, so a later duplicate keeps the earlier
     * view id and settings.
     */
    public void addProjectReset(MobileObjectFieldSettings mobileObjectFieldSettings, int id){
        int i = 0;
        while(i < projectResets.size() && !projectResets.get(i).getFieldName().equalsIgnoreCase(mobileObjectFieldSettings.getFieldName())){
            i++;
        }

        if(i == projectResets.size()){
            ProjectReset projectReset = new ProjectReset();
            projectReset.setFieldName(mobileObjectFieldSettings.getFieldName());
            projectReset.setId(id);
            projectReset.setMobileObjectFieldSettings(mobileObjectFieldSettings);
            projectReset.setIsLov(mobileObjectFieldSettings.getIsLov());
            projectResets.add(projectReset);
        }
    }

    /**
     * Only non-LOV fields are cleared as text, so every registered non-LOV id must belong to an
     * EditText or the cast fails. Cached picker lists and the document's codes and number are
     * reset together, so no value from the old project survives.
     */
    public void projectChooserCleaner(){
        for(int i=0;i<projectResets.size();i++){
            if(projectResets.get(i).getIsLov() == 0){
                ((EditText)findViewById(projectResets.get(i).getId())).setText("");
            }
        }
        lifeCycleStatusListListtemp.clear();
        areaListListtemp.clear();
        systemListListtemp.clear();
        approvalRequirementListListtemp.clear();
        lcsStatus=0;
        addBasicDocument.setSystemId("");
        addBasicDocument.setAreaCodeID("");
        addBasicDocument.setApprovalRequirementCode("");
        addBasicDocument.setLifeCycleStatusCode("");
        addBasicDocument.setDocumentNumber("");
        ((EditText)findViewById(commonIdkeeperDocumentNo)).setText("");

    }

    /**
     * True only when the document number and sheet number are non-null and non-empty, and the
     * revision series is non-null and not 0.
     */
    public Boolean checkFields(){
        if(addBasicDocument.getDocumentNumber() != null && addBasicDocument.getRevisionSeriesId() != null
                && addBasicDocument.getSheetnumber() != null && !addBasicDocument.getDocumentNumber().equals("") && addBasicDocument.getRevisionSeriesId()!= 0 && !addBasicDocument.getSheetnumber().equals("")){
            return true;
        }else{
            return false;
        }
    }

    public void backControl(){
        // Task-context exits clear the location keys and DocumentAddProjectEnabled.
        // Document-context exits clear the location keys and iGenoKey instead.
        if(objectType==1){
            mDrawerLayout.closeDrawers();
            AlertDialog.Builder builder = new AlertDialog.Builder(DocumentAdd.this);
            builder.setTitle(R.string.Str_Abort);
            builder.setCancelable(false);
                builder.setMessage(R.string.Str_Abort_Operation);
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //for filters
                        int folderNumber = sharedpreferences.getInt("TaskSmartFolderID", -1);
                        String folderName = sharedpreferences.getString("TaskSmartFolderName", "");
                        int folderCriteriaId = sharedpreferences.getInt("TaskSmartFolderCriteriaId", -1);

                        //Clear shared preferences......
                        editor = sharedpreferences.edit();
                        editor.remove("DocumentAddProjectEnabled");
                        editor.remove("LocationGranted");
                        editor.remove("Lattitude");
                        editor.remove("Longitude");
                        editor.remove("Altitude");
                        editor.remove("Address");
                        editor.apply();
                        // from must be non-null. It matches at most one of these literals. If it
                        // matches none, the keys are still cleared but the activity stays open.
                        if(from.equals("TaskDetails")) {
                            Intent intent = new Intent(DocumentAdd.this, TaskDetailActivity.class);
                            intent.putExtra("Folder_Number", folderNumber);
                            intent.putExtra("Task_Id", taskId);
                            intent.putExtra("Folder_Name", folderName);
                            intent.putExtra("From", "Document Add");
                            intent.putExtra("Task_Name",sharedpreferences.getString("NewTaskName_Task_Detail",""));
                            intent.putExtra("Task_Routing_Id",sharedpreferences.getInt("NewTask_Routing_Id",-1));
                            intent.putExtra("Task_Routing_SubId",sharedpreferences.getInt("NewTask_Routing_Sub_Id",-1));
                            intent.putExtra("Task_Rund_Id",sharedpreferences.getInt("NewTask_Run_Id",-1));
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            DocumentAdd.this.finish();
                        }if(from.equals("TaskList")) {
                            Intent intent = new Intent(DocumentAdd.this, TaskList.class);
                            intent.putExtra("Folder_Number",folderNumber);
                            intent.putExtra("Folder_Name",folderName);
                            intent.putExtra("Folder_Criteria_id",folderCriteriaId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            DocumentAdd.this.finish();
                        }if(from.equals("Search")){
                            Intent intent = new Intent(DocumentAdd.this, Search.class);
                            intent.putExtra("isOpen", 1);
                            intent.putExtra("From","Task");
                            startActivity(intent);
                            overridePendingTransition(R.anim.exit2, R.anim.enter2);
                            DocumentAdd.this.finish();
                        }
                    }
                });
                builder.create().show();
        }else{
            AlertDialog.Builder builder = new AlertDialog.Builder(DocumentAdd.this);
            builder.setTitle(R.string.Str_Abort);
            builder.setCancelable(false);
            builder.setMessage(R.string.Str_Abort_Operation);
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {

                    editor = sharedpreferences.edit();
                    editor.remove("LocationGranted");
                    editor.remove("Lattitude");
                    editor.remove("Longitude");
                    editor.remove("Altitude");
                    editor.remove("Address");
                    editor.remove("iGenoKey");
                    editor.apply();

                    // Coming from Document Details Tab 2, this only finishes and returns to the
                    // screen beneath. Every other origin opens DocumentList with the stored folder
                    // first.
                    if(!from.equalsIgnoreCase("Document Details Tab 2")) {
                        int folderNumber = sharedpreferences.getInt("Folder_Number", -1);
                        int folderCriteriaId = sharedpreferences.getInt("Folder_Criteria_id", -1);
                        // A missing folder name is passed as null, not "".
                        String folderName = sharedpreferences.getString("Folder_Name", null);

                        Intent intent = new Intent(DocumentAdd.this, DocumentList.class);
                        intent.putExtra("Folder_Name", folderName);
                        intent.putExtra("Folder_Number", folderNumber);
                        intent.putExtra("Folder_Criteria_id", folderCriteriaId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    }
                    DocumentAdd.this.finish();

                }
            });
            builder.create().show();
        }
    }

}
