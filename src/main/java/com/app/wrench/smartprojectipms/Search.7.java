package com.app.wrench.smartprojectipms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogSingleSelectionListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.model.Documents.DocumentOperationStatus;
import com.app.wrench.smartprojectipms.model.Documents.PrevalidateDownloadDocumentResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.Security.SecurityResponse;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedDocumentsDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.DocumentOperationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectWFInformationResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectWorkFlowInformation;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This screen handles the callbacks for search actions: workflow start, security checks, document
 * linking, checklist triggers, related-document attach and correspondence download. Each callback
 * dismisses the shared wait dialog first.
 */
public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener{

    // Dialog for visualizing the wait
    TransparentProgressDialog pd;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    CommonService commonService;
    List<SmartFolderDocDetails> selectList;
    ExistingAttachCustom existingAttachCustom;
    String Type_Of_Attachment="";
    String fromWhichChecklist="";
    DocumentAddPresenter documentAddPresenter;
    RelatedDocumentsDetail relatedDocumentsDetailGlobalKeep;

    SearchDocument searchDocumentGlobalCorrespondence;

    @Override
    public void getSecurityConfigurationView(BulkCheckSecurityResponse response, final String id) {
        try{
            pd.dismiss();
            if(commonService.showError(response.getErrorMsg(), Search.this)){
                // Only the first security response is inspected. An empty failure message means
                // the related-link chooser is offered.
                if(!response.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")){
                    new CommonDialog(this, response.getSecurityResponses().get(0).getFailureMessage()).show();
                }
                else {
                    final ChooserDialogRelatedLink relatedLink = new ChooserDialogRelatedLink(Search.this,id);
                    relatedLink.setCancelable(true);
                    relatedLink.setCanceledOnTouchOutside(false);
                    relatedLink.show();
                    relatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                            @Override
                            public void relatedItemDialogValue(String data_id, String log_destination) {
                                // The chosen destination is persisted and the attachment type is
                                // set before permissionStart, so the later attach flow knows where
                                // to go and where the request came from.
                                editor = sharedpreferences.edit();
                                editor.putString("Related Destination",log_destination);
                                editor.apply();
                                Type_Of_Attachment ="Related Item Task List Search";
                                permissionStart(data_id, log_destination);

                            }

                            @Override
                            public void relatedItemDialogError(String destinationName) {

                            }
                        }
                    );
                }
            }
        }
        catch (Exception e){
            // Exceptions are logged and swallowed, so a failed callback leaves the screen as it
            // is.
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getSecurityConfigurationError(String data) {
        try{
            pd.dismiss();
        }
        catch (Exception e) {
            Log.d("e", e.toString());
        }


    }

    @Override
    public void getWorkflowDetailsResponse(ObjectWFInformationResponse response, List<SelectedObjects> requestObject,
                                           int objectType, String callFrom) {

        try {

            pd.dismiss();
            // The error is shown, but its result is not checked. The Workflow branch below still
            // runs for whatever workflow information came back.
            commonService.showError(response.getErrorMsg(), Search.this);
            if(callFrom.equalsIgnoreCase("Workflow")){
                ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                List<SelectedObjects> selectedObjectsList =new ArrayList<>();
                // Credentials are reread from the "mypref" file in private mode (0). Both values
                // are null if they were never stored.
                sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", 0);
                String UserName = sharedpreferences.getString("Login", null);
                String Token = sharedpreferences.getString("Token", null);

                // One SelectedObjects is built for each workflow entry, copying its object, run
                // and routing ids for the start request.
                for(int i=0;i<response.getObjectWorkFlowInformation().size();i++){
                    SelectedObjects selectedObjects = new SelectedObjects();
                    selectedObjects.setObjectId(response.getObjectWorkFlowInformation().get(i).getObjectId());
                    selectedObjects.setRunId(response.getObjectWorkFlowInformation().get(i).getRunId());
                    selectedObjects.setRoutingSubId(response.getObjectWorkFlowInformation().get(i).getRoutingSubId());
                    selectedObjects.setRoutingId(response.getObjectWorkFlowInformation().get(i).getRoutingId());
                    selectedObjectsList.add(selectedObjects);
                }
                objectInfoRequest.setObjectIds(selectedObjectsList);
                objectInfoRequest.setToken(Token);
                objectInfoRequest.setLoginName(UserName);
                objectInfoRequest.setObjectType(objectType);
                commonService.startWorkflow(Search.this,objectInfoRequest,objectType);
            }
        }
        catch (Exception e) {
           Log.d("e", e.toString());
        }
    }

    @Override

    public void getWorkflowDetailsError(String details) {
        try{
            pd.dismiss();
        }
        catch (Exception ignored) {

        }
    }

    @Override
    public void getPermissionDetailsResponse(BaseResponse response) {
        try{
            pd.dismiss();

            if(commonService.showError(response.getErrorMsg(), Search.this)){
                // The link call runs only after permission succeeds. The wait dialog stays up
                // until getDocumentLinkObjectResponse or getDocumentLinkObjectError dismisses it.
                documentAddPresenter=new DocumentAddPresenter(Search.this);

                documentAddPresenter.getLinkDocumentLinkDocumentToObject(existingAttachCustom.getTaskId(),selectList,null,
                        existingAttachCustom.getGenoKey(), existingAttachCustom.getRevisionNumber(),existingAttachCustom.getFrom(), EnumeratorValues.Objects.Task.getObjects(), EnumeratorValues.DocumentType.MainDocument.getDocumentType());

                // The dialog is shown after the request is queued. The matching callbacks dismiss
                // it.
                pd.show();
            }
        }
        catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getPermissionDetailError(String response) {
        try{
            pd.dismiss();
        }
        catch (Exception e) {
        }
    }

    @Override
    public void getDocumentLinkObjectResponse(DocumentOperationResponse response, String from) {

        try {
            pd.dismiss();
            String errorMessage ="";
            // Per-document errors are collected as HTML for CustomHtmlDialog. An entry is included
            // only when both its error message and its document number are non-empty, so an error
            // with a blank number does not block the success path.
            for (int i=0;i<response.getDocumentOperationStatusCollection().size();i++) {

                if (!response.getDocumentOperationStatusCollection().get(i).getProcessErrorMessage().equals("")) {
                    if(!response.getDocumentOperationStatusCollection().get(i).getDocumentNumber().equalsIgnoreCase("")){
                        errorMessage = errorMessage + "<br><u><b>" + response.getDocumentOperationStatusCollection().get(i).getDocumentNumber() + "</b></u><br>" + response.getDocumentOperationStatusCollection().get(i).getProcessErrorMessage() + "<br><br>";
                    }
                }

            }

            // Any collected document error shows the HTML dialog instead. The success toast and
            // the navigation below happen only when no entry reported an error.
            if (errorMessage.equalsIgnoreCase("")) {
                if (commonService.showError(response.getErrorMsg(), Search.this)) {

                    if (from.equalsIgnoreCase("Link")) {
                        commonService.showToast(getString(R.string.Str_Document_Linked_Successfully), this);
                    }

                    if (from.equalsIgnoreCase("Refer")) {
                        commonService.showToast(getString(R.string.Str_Document_Refered_Successfully), this);
                    }


                    // These preference flags record which screen started the attach. Each branch
                    // removes its own flag and the saved search list before navigating back there
                    // and finishing.
                    if (sharedpreferences.getBoolean("existing_documt_document_list", false)) {
                        editor = sharedpreferences.edit();
                        editor.remove("existing_documt_document_list");
                        editor.remove("searchCustomClassList");
                        editor.apply();

                        Intent task = new Intent(Search.this, TaskList.class);
                        task.putExtra("Folder_Name", existingAttachCustom.getFolderName());
                        task.putExtra("Folder_Number", existingAttachCustom.getFolderNumber());
                        task.putExtra("Folder_Criteria_id", existingAttachCustom.getFolder_Criteria_Id());
                        startActivity(task);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    if (sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)) {
                        editor = sharedpreferences.edit();
                        editor.remove("existing_documt_taskt_details_tab");
                        editor.remove("searchCustomClassList");
                        // The task's order id is saved so the task detail screen can reopen the
                        // matching tab.
                        editor.putInt("TaskResourceTabProject", existingAttachCustom.getOrderId());
                        editor.apply();

                        Intent task = new Intent(Search.this, TaskDetailActivity.class);
                        task.putExtra("Folder_Name", existingAttachCustom.getFolderName());
                        task.putExtra("Folder_Number", existingAttachCustom.getFolderNumber());
                        task.putExtra("Folder_Criteria_Id", existingAttachCustom.getFolder_Criteria_Id());
                        task.putExtra("Folder_Criteria_Id", existingAttachCustom.getFolder_Criteria_Id());
                        task.putExtra("Task_Id", existingAttachCustom.getTaskId());
                        task.putExtra("Task_Name", existingAttachCustom.getTaskName());
                        task.putExtra("From","Wrench document attach");

                        startActivity(task);
                        overridePendingTransition(R.anim.exit2, R.anim.enter2);
                        finish();

                    }
                    if (sharedpreferences.getBoolean("existing_document_attach_search", false)) {

                        editor = sharedpreferences.edit();

                        Gson gson = new Gson();
                        String json = sharedpreferences.getString("searchCustomClassList", null);
                        Type type = new TypeToken<List<SearchCustomClass>>() {
                        }.getType();
                        List<SearchCustomClass> existingSearchList = gson.fromJson(json, type);
                        // If nothing is stored under searchCustomClassList, it is treated as an
                        // empty list.
                        if (existingSearchList == null) {
                            existingSearchList = new ArrayList<>();
                        }

                        // Document entries are replaced with null at the same index rather than
                        // removed, so later elements keep their positions and none is skipped
                        // while the loop runs. For example, [Task, Document, Document] becomes
                        // [Task, null, null], where a direct removal would have skipped the second
                        // Document.
                        for (int i=0;i<existingSearchList.size();i++){
                            if(existingSearchList.get(i).getObjectType().equalsIgnoreCase("Document")){
                                existingSearchList.remove(i);
                                existingSearchList.add(i,null);
                            }
                        }

                        while (existingSearchList.remove(null));
                        String json2 = gson.toJson(existingSearchList);
                        editor.putString("searchCustomClassList", json2);
                        editor.apply();


                        // Search is restarted in RepeatSearch mode and this instance is finished,
                        // so the old results screen does not remain on the back stack.
                        Intent task = new Intent(Search.this, Search.class);
                        task.putExtra("From", "RepeatSearch");
                        task.putExtra("isOpen", 1);
                        startActivity(task);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                }
            } else {

                CustomHtmlDialog dialog = new CustomHtmlDialog(Search.this,errorMessage);
                dialog.show();

                dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                    @Override
                    public void customHtmlDiloagClosed() {

                    }
                });
            }
        }
        catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    @Override
    public void getDocumentLinkObjectError(String data) {
        try{
            pd.dismiss();
        }
        catch (Exception e) {
        }
    }

    @Override
    public void getCheckedTriggeredListResponse(DataResponse response, int searchCriteria) {
        try{
            Log.d("tester","which chkLst : "+fromWhichChecklist);
            pd.dismiss();

            // Only the first process detail's errors are examined. Any errors at all stop the
            // checklist from opening.
            if (response.getProcessDetails().get(0).getErrorDetails().size() > 0){
                commonService.showNucleusError(response.getProcessDetails().get(0).getErrorDetails(),Search.this);
            }

            else {
                CheckListTriggerDetails checkListTriggerDetails = new CheckListTriggerDetails();
                List<Object> checkListTriggerDetailsList = (List<Object>) commonService.parseNucluesData(response.getDataList().getTRIGGER_DETAILS(), checkListTriggerDetails);

                // A null list and an empty list lead to the same "no checklists" toast.
                if (checkListTriggerDetailsList == null)
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found), Search.this );
                else if (checkListTriggerDetailsList.size() == 0)
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found), Search.this );
                else{
                    editor = sharedpreferences.edit();
                    Gson gson = new Gson();
                    // The trigger list is passed to CheckListActivity as JSON in shared
                    // preferences, not as an intent extra.
                    String json1 = gson.toJson(checkListTriggerDetailsList);
                    editor.putString("CheckListTriggerDetailsList", json1);
                    editor.apply();
                    Intent checkLstActivity = new Intent(Search.this, CheckListActivity.class);
                    // If fromWhichChecklist is neither "document" nor "task", no objectType extra
                    // is added.
                    if(fromWhichChecklist.equalsIgnoreCase("document")){
                        checkLstActivity.putExtra("objectType", EnumeratorValues.ObjectType.DOCUMENT.getObjectType());

                    }else if(fromWhichChecklist.equalsIgnoreCase("task")) {
                        checkLstActivity.putExtra("objectType", EnumeratorValues.ObjectType.TASK.getObjectType());
                    }
                    // searchCriteria is forwarded as the object id of the checklist screen.
                    checkLstActivity.putExtra("objectId", searchCriteria);
                    startActivity(checkLstActivity);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        }
        catch (Exception e) {
            Log.d("Search", "getCheckedTriggeredListResponse: "+ e.getMessage());
        }
    }

    @Override
    public void getCheckedTriggeredListResponseError(String response) {
        try {
            pd.dismiss();
        }
        catch (Exception e) {
            Log.d("Search", "getCheckedTriggeredListResponseError: "+e.getMessage());
        }
    }


    @Override
    public void getSearchRelatedDocumentView(TaskRelatedDocumentResponse response) {
        pd.dismiss();
        if (commonService.showError(response.getErrorMsg(), Search.this)){

            List<RelatedDocumentsDetail> rightRelatedDocuments = new ArrayList<>();
            int countLink=0;
            for(int i=0;i<response.getRelatedDocumentsDetails().size();i++){
                if(response.getRelatedDocumentsDetails().get(i).getLinkTypeId()==0){
                    countLink++;
                    rightRelatedDocuments.add(response.getRelatedDocumentsDetails().get(i));
                }
            }

            // With one link-type-0 document, it is used directly. With several, the user picks
            // one. With none, only a toast is shown.
            if(countLink==1){
                int index;
                // With exactly one entry of link type 0, this loop always breaks on that entry, so
                // index never reaches size() and the get below is in range.
                for( index=0;index<response.getRelatedDocumentsDetails().size();index++){

                    if(response.getRelatedDocumentsDetails().get(index).getLinkTypeId() == 0){
                        break;
                    }
                }

                // This field must be set before the security request is sent, because
                // getSecurityResponse reads it when request type 29 comes back.
                relatedDocumentsDetailGlobalKeep =response.getRelatedDocumentsDetails().get(index);

                List<SelectedObjects> objectNumbers = new ArrayList<>();
                SelectedObjects selectedObjects = new SelectedObjects();
                selectedObjects.setObjectId(response.getRelatedDocumentsDetails().get(index).getDocumentID());
                objectNumbers.add(selectedObjects);

                // to check security and goin to attach page
                new SecurityPresenter(this).getSecurityValues(0,objectNumbers, 29);
                pd.show();



            }
            else {
                // No related document with link type 0 exists, so nothing can be attached.
                if(countLink==0){
                    commonService.showToast(getString(R.string.Str_Cannot_Attach_Link_Document_Is_Not_Available),Search.this);
                }
                else {
                    RelatedItemDialogSingleSelection dialogSingleSelection = new RelatedItemDialogSingleSelection(Search.this,rightRelatedDocuments);
                    dialogSingleSelection.show();
                    dialogSingleSelection.setRelatedItemDialogSingleSelectionListener(new RelatedItemDialogSingleSelectionListener() {
                        @Override
                        public void relatedItemDialogValue(RelatedDocumentsDetail relatedDocumentsDetail) {
                            // The chosen document is kept for getSecurityResponse, which runs
                            // after the asynchronous security check below.
                            relatedDocumentsDetailGlobalKeep= relatedDocumentsDetail;

                            List<SelectedObjects> objectNumbers = new ArrayList<>();
                            SelectedObjects selectedObjects = new SelectedObjects();
                            selectedObjects.setObjectId(relatedDocumentsDetail.getDocumentID());
                            objectNumbers.add(selectedObjects);
                            // to check security and goin to attach page
                            new SecurityPresenter(Search.this).getSecurityValues(0, objectNumbers, 29);
                            pd.show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void searchRelatedDocumentError(String response) {
        pd.dismiss();
    }

    @Override
    public void getSecurityResponse(BulkCheckSecurityResponse response, int requestType) {

        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), Search.this)) {
                if (requestType == 29) {
                    // Only the first security response is checked. An empty failure message counts
                    // as permission granted, and an empty response list throws and is caught
                    // below.
                    if (!response.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                        new CommonDialog(this, response.getSecurityResponses().get(0).getFailureMessage()).show();
                    } else {
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_Details_Doc_ID", relatedDocumentsDetailGlobalKeep.getDocumentID());
                        editor.putInt("Document_Details_Internal_Revision_Number", relatedDocumentsDetailGlobalKeep.getInternalRevisionNumber());
                        editor.putString("Document_Details_Document_NO", relatedDocumentsDetailGlobalKeep.getDocumentNumber());
                        editor.apply();

                        // The document id, revision and number are saved to preferences first, so
                        // they are already stored when the permission flow starts.
                        permissionStart("Related Item Search List Attach");

                    }
                }
            }
        }catch (Exception e){

            Log.d("e",e.getMessage());
        }

    }

    @Override
    public void getSecuirtyError(String data) {
        try {
            pd.dismiss();
        } catch (Exception e) {

            Log.d("e",e.getMessage());
        }

    }

    @Override
    public void getpreValidateDownloadDocumentResponse(PrevalidateDownloadDocumentResponse response) {
        try {
            // On success the wait dialog is left showing while the download continues. It is
            // dismissed only on an error or an exception.
            if (commonService.showError(response.getErrorMsg(), Search.this)) {
                CorrespondenceListPresenter correspondenceListPresenter = new CorrespondenceListPresenter(this);
                // searchDocumentGlobalCorrespondence must already hold the selected document. A
                // document id that is not numeric throws NumberFormatException, which the catch
                // handles by dismissing the dialog.
                correspondenceListPresenter.downloadDocumentPre(Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
            }
            else
                pd.dismiss();
        }
        catch (Exception e){
            pd.dismiss();
            Log.d("Search", "getpreValidateDownloadDocumentResponse: "+e.getMessage());
        }
    }
}
