package com.app.wrench.smartprojectipms;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import androidx.appcompat.app.AlertDialog;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.TaskListPage.BulkUpdateProjectDetails;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransferComplete;
import com.app.wrench.smartprojectipms.event.WorkflowEventTransferMessage;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Utilities.BaseResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.model.project.ProjectSettingsResponse;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.presenter.CorrespondenceListPresenter;
import com.app.wrench.smartprojectipms.presenter.GetProjectSettingsPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that lists search results and routes workflow actions on the selected documents. The
 * two selection counters, correspondenceCount and normalCount, decide which workflow path runs.
 */
public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView,ConnectivityReceiver.ConnectivityReceiverListener{

    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    DB db;
    CommonService commonService;
    TransparentProgressDialog pd;
    SearchAdapter searchAdapter;
    String Type_Of_Attachment="";
    List<SmartFolderDocDetails> selectList;
    /**
     * Number of selected items treated as correspondence. A correspondence workflow only proceeds
     * when this is exactly 1 and normalCount is 0.
     */
    int correspondenceCount=0;
    int normalCount=0;
    String correspondenceMessageGlobal="";
    SearchDocument searchDocumentGlobalCorrespondence;
    List<SmartFolderTaskDetail> listReadForTaskName;
    List<SmartFolderTaskDetail> selectList3;
    List<SmartFolderTaskDetail> selectListBackUp;
    String from;
    String str_taskNames="";
    /**
     * Opens CorrespondenceDetails for searchDocumentGlobalCorrespondence once the read-status
     * change comes back. It relies on that field having been set by one of the workflow handlers
     * first. A non-numeric id or a null "from" throws, and the catch only dismisses the progress
     * dialog.
     */
    @Override
    public void getChangeObjectReadStatusResponse(BaseResponse result) {
        try {
            if(commonService.showError(result.getErrorMsg(),this)){
                pd.dismiss();
                // The flag is always cleared first, then set again only when the search was opened
                // from the correspondence page. This keeps a stale flag from an earlier visit from
                // leaking into the details screen.
                editor=sharedpreferences.edit();
                editor.remove("Search window enabled document");
                editor.apply();
                Intent i=new Intent(Search.this,CorrespondenceDetails.class);
                i.putExtra("Document Id",Integer.parseInt(searchDocumentGlobalCorrespondence.getDocumentId()));
                i.putExtra("Document version Number",Integer.parseInt(searchDocumentGlobalCorrespondence.getVersionNumber()));
                i.putExtra("Document Revision Number",Integer.parseInt(searchDocumentGlobalCorrespondence.getInternalRevisionNumber()));
                editor=sharedpreferences.edit();
                if(from.equalsIgnoreCase("CorrespondencePage")){
                    editor.putString("Search window enabled document","true");
                }
                editor.putString("Document Mail Content",correspondenceMessageGlobal);
                editor.apply();
                i.putExtra("Short Message", "");
                i.putExtra("Folder Criteria Id", -1);
                i.putExtra("From", "Search");
                i.putExtra("GlobalGenealogyKey", Integer.parseInt(searchDocumentGlobalCorrespondence.getGenoKey()));
                startActivity(i);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                // Search is finished, so going back from the details screen does not return to
                // this result list.
                finish();
            }else{
                pd.dismiss();
            }
        }
        catch (Exception e){
            pd.dismiss();
            Log.d("Search", "getChangeObjectReadStatusResponse: "+e.getMessage());
        }
    }

    @Override
    public void getChangeObjectReadStatusResponseError(String msg) {
        try {
            pd.dismiss();
        }
        catch (Exception e){
            Log.d("Search", "getChangeObjectReadStatusResponseError: "+e.getMessage());
        }
    }

    ActionMode actionMode;
    MyActionModeCallback callback;
    Boolean actionModeStatus = false;
    int selectionCount = 0;

    /**
     * This is a sticky subscription, so an event posted before onStart still arrives once
     * registered. onStop removes it so it does not replay on the next start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void doWorkflowCorrespondence(WorkflowEventTransferMessage getCom) {
        // Only a single correspondence with no ordinary documents continues to the download check.
        // Every other mix of counts ends in a message or dialog.
        if(correspondenceCount==1&&normalCount==0){

            if(getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().size()==0){
                commonService.showErrorMsg(getCom.getMessage(),this);
            }else{
                SearchDocument searchDocumentMatched=null;
                // There is no break, so if several objects match, the last match in the adapter
                // list wins.
                for(int i=0;i<getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().size();i++){
                    for(int j=0;j<searchAdapter.searchDocumentList.size();j++){
                        if(getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().get(i).getObjectId()==Integer.parseInt(searchAdapter.searchDocumentList.get(j).getDocumentId())){
                            searchDocumentMatched=searchAdapter.searchDocumentList.get(j);
                        }
                    }

                }
                if(searchDocumentMatched!=null){
                    // Saved here because getChangeObjectReadStatusResponse reads it later to build
                    // the details intent.
                    searchDocumentGlobalCorrespondence=searchDocumentMatched;
                    new CorrespondenceListPresenter(this)
                            .prevalidateDownloadDocumentpre((Integer.parseInt(searchDocumentMatched.getDocumentId())));
                    pd.show();
                }
            }
        }else{
            if((normalCount>0&&correspondenceCount>0)){
                commonService.showErrorMsg(getCom.getMessage(),this);
            }else {
                if((normalCount>0&&correspondenceCount==0)){
                    if(getCom.getMessage()==null) {
                        CommonDialog dialog = new CommonDialog(this, getString(R.string.Str_No_Active_Workflow));
                        dialog.show();
                        dialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {

                            }
                        });
                    }else {
                        commonService.showErrorMsg(getCom.getMessage(), this);
                    }
                }else if((correspondenceCount>1&&normalCount==0)){
                    // getMessage() is used as a list here. A non-empty list is shown as-is; an
                    // empty one falls back to the multiple-correspondence dialog.
                    if(getCom.getMessage().size()>0){
                        commonService.showErrorMsg(getCom.getMessage(),this);
                    }else{
                        CommonDialog dialog = new CommonDialog(this, getString(R.string.Str_multiple_Documents_Cannot_Be_Selected_In_Case_Of_Wrench_Correspondence));
                        dialog.show();
                        dialog.setCommonDilaogListener(new CommonDiloagListener() {
                            @Override
                            public void commonDialogClosed() {

                            }
                        });

                    }
                }
            }
        }
    }
    /**
     * Same routing as doWorkflowCorrespondence, but for the complete action. Ordinary documents go
     * on to the Workflow screen once the next stage is resolved.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void doWorkflowComplete(WorkflowEventTransferComplete getCom) {
        if(correspondenceCount==1&&normalCount==0){
            SearchDocument searchDocumentMatched=null;
            for(int i=0;i<getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().size();i++){
                for(int j=0;j<searchAdapter.searchDocumentList.size();j++){
                    if(getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo().get(i).getObjectId()==Integer.parseInt(searchAdapter.searchDocumentList.get(j).getDocumentId())){
                        searchDocumentMatched=searchAdapter.searchDocumentList.get(j);
                    }
                }

            }
            if(searchDocumentMatched!=null){
                searchDocumentGlobalCorrespondence=searchDocumentMatched;
                new CorrespondenceListPresenter(this)
                        .prevalidateDownloadDocumentpre((Integer.parseInt(searchDocumentMatched.getDocumentId())));
                pd.show();
            }
        }else{
            if((normalCount>0&&correspondenceCount>0)){
                CommonDialog dialog = new CommonDialog(this, getString(R.string.Str_multiple_Documents_Cannot_Be_Selected_In_Case_Of_Wrench_Correspondence));
                dialog.show();
                dialog.setCommonDilaogListener(new CommonDiloagListener() {
                    @Override
                    public void commonDialogClosed() {

                    }
                });
            }else {
                if((normalCount>0&&correspondenceCount==0)){
                    Intent i = new Intent(Search.this, Workflow.class);
                    i.putExtra("Previous", "Search");
                    i.putExtra("OrderId",getCom.getPreValidatedWorkflowOperationResponse().getOrderId());
                    i.putExtra("Object",  getCom.getPreValidatedWorkflowOperationResponse().getObjectsType());
                    i.putExtra("workflowOperationType",getCom.getPreValidatedWorkflowOperationResponse().getWorkflowOperationType());
                    i.putExtra("Button", getString(R.string.Str_Complete));

                    // Copied into an ArrayList because Bundle.putSerializable needs a Serializable
                    // list.
                    ArrayList<PreValidatedWorkflowOperationObjectInfo> objectInfo=new ArrayList<>();
                    objectInfo.addAll(getCom.getPreValidatedWorkflowOperationResponse().getPreValidatedWorkflowOperationObjectInfo());
                    Bundle args = new Bundle();
                    args.putSerializable("PreValidatedWorkflowOperationObjectInfo", objectInfo);
                    i.putExtras(args);
                    new CommonServicePresenter(Search.this).getNextStagePre(i,objectInfo,this);
                    pd.show();
                }else if((correspondenceCount>1&&normalCount==0)){
                    CommonDialog dialog = new CommonDialog(this, getString(R.string.Str_multiple_Documents_Cannot_Be_Selected_In_Case_Of_Wrench_Correspondence));
                    dialog.show();
                    dialog.setCommonDilaogListener(new CommonDiloagListener() {
                        @Override
                        public void commonDialogClosed() {

                        }
                    });
                }
            }
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // removeStickyEvent(Class) already removes and returns the stored event. Clearing both
        // event types before unregistering stops an old workflow result from reopening a screen on
        // the next onStart.
        WorkflowEventTransferMessage stickyEvent = EventBus.getDefault().removeStickyEvent(WorkflowEventTransferMessage.class);
        if (stickyEvent != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        WorkflowEventTransferComplete stickyEventComplete = EventBus.getDefault().removeStickyEvent(WorkflowEventTransferComplete.class);
        if (stickyEventComplete != null) {
            // Better check that an event was actually posted before
            EventBus.getDefault().removeStickyEvent(stickyEventComplete);
        }
        EventBus.getDefault().unregister(this);
    }

    GetProjectSettingsPresenter getProjectSettingsPresenter;
    int projectSettingCounter=0;
    List<BulkUpdateProjectDetails> bulkUpdateProjectDetailsList;
    List<Integer> taskListWithOfflineData;
    boolean diffProjectId=false;
    /**
     * Online, a single response sets the enablePrevAchvQty preference. Offline, responses arrive
     * one project at a time and are chained until the counter reaches selectList.size(). A
     * non-empty error list falls back to 1. A null or empty error list uses the server value.
     */
    @Override
    public void getProjectSettingsResponse(ProjectSettingsResponse result, int offlineProjectId) {
        if(sharedpreferences.getString("fromOnlineOrOffline","").equalsIgnoreCase("online")){
            pd.dismiss();
            if ((result.getErrorMsg() == null)) {
                editor=sharedpreferences.edit();
                editor.putInt("enablePrevAchvQty",result.getProjectSettings().getEnablePreviousActualValue());
                editor.apply();
            } else if (result.getErrorMsg().size() > 0) {
                editor=sharedpreferences.edit();
                editor.putInt("enablePrevAchvQty",1);
                editor.apply();
            } else {
                editor=sharedpreferences.edit();
                editor.putInt("enablePrevAchvQty",result.getProjectSettings().getEnablePreviousActualValue());
                editor.apply();
            }
            goToOnlineBulkUpdateQty();
        }else {
            BulkUpdateProjectDetails bulkUpdateProjectDetails;
            if ((result.getErrorMsg() == null)) {
                bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                bulkUpdateProjectDetails.setProjectId(selectList3.get(projectSettingCounter).getProjectID());
                bulkUpdateProjectDetails.setEnablePreviousActualValue(result.getProjectSettings().getEnablePreviousActualValue());
                bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
            } else if (result.getErrorMsg().size() > 0) {
                bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                bulkUpdateProjectDetails.setProjectId(selectList3.get(projectSettingCounter).getProjectID());
                bulkUpdateProjectDetails.setEnablePreviousActualValue(1);
                bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
            } else {
                bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                bulkUpdateProjectDetails.setProjectId(selectList3.get(projectSettingCounter).getProjectID());
                bulkUpdateProjectDetails.setEnablePreviousActualValue(result.getProjectSettings().getEnablePreviousActualValue());
                bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
            }
            // Advancing the counter before the next request keeps each response paired with the
            // project at the same index in selectList3.
            projectSettingCounter++;
            if (projectSettingCounter < selectList.size()) {
                getProjectSettingsPresenter.getProjectSettings(selectList3.get(projectSettingCounter).getProjectID());
            } else {
                pd.dismiss();
                // This local DB shadows the field. moveForwardtoFolderDialog queries through the
                // field db, not this instance.
                DB db = new DB(getApplicationContext());
                db.openDatabase();
                for (int i = 0; i < bulkUpdateProjectDetailsList.size(); i++) {
                    String getEditLinkQuery = "SELECT  * FROM project_settings_table where ProjectSettingsProjectId = '" + bulkUpdateProjectDetailsList.get(i).getProjectId() + "' ";
                    // This is an upsert: update the row when the project already has settings,
                    // otherwise insert a new one.
                    if (db.getProjectSettingsLabels(getEditLinkQuery).size() > 0) {
                        db.updateRowDynamicColumnName(new String[]{"EnablePreviousActualValue"}, new String[]{String.valueOf(bulkUpdateProjectDetailsList.get(i).getEnablePreviousActualValue())}, String.valueOf(bulkUpdateProjectDetailsList.get(i).getProjectId()), "ProjectSettingsProjectId", "project_settings_table");
                    } else {
                        db.insertRow(new String[]{"ProjectSettingsProjectId", "EnablePreviousActualValue"}, new String[]{String.valueOf(bulkUpdateProjectDetailsList.get(i).getProjectId()), String.valueOf(bulkUpdateProjectDetailsList.get(i).getEnablePreviousActualValue())}, "project_settings_table");
                    }
                }
                moveForwardtoFolderDialog();
            }
        }
    }

    /**
     * Does nothing when diffProjectId is true. Otherwise it lists tasks that have offline changes
     * before going on to the folder dialog.
     */
    private void moveForwardtoFolderDialog(){
        if(!diffProjectId){
            if(taskListWithOfflineData.size()>0){
                for(int i=0;i<taskListWithOfflineData.size();i++){
                    for(int j=0;j<selectList3.size();j++){
                        if(taskListWithOfflineData.get(i).toString().equalsIgnoreCase(selectList3.get(j).getTaskID().toString())){
                            selectList3.remove(j);
                        }
                    }
                }

                // List.remove(Object) returns true while a null was removed, so the loop ends once
                // no null is left.
                while(selectList3.remove(null)){}

                while(taskListWithOfflineData.remove(null)){}

                Log.d("xxx mat",""+selectList3.size());
                listReadForTaskName.clear();
                // Each offline task id must have a row in task_list_table. An empty query result
                // makes get(0) throw.
                for(int i=0;i<taskListWithOfflineData.size();i++){
                    String sql = "SELECT  * FROM task_list_table where TaskID = '" + String.valueOf(taskListWithOfflineData.get(i)) + "' ";
                    SmartFolderTaskDetail smartFolderTaskDetail = new SmartFolderTaskDetail();
                    List<SmartFolderTaskDetail> taskLabels = db.getAllSmartFolderTaskLabels(sql);
                    smartFolderTaskDetail.setTaskName(taskLabels.get(0).getTaskName());
                    listReadForTaskName.add(smartFolderTaskDetail);
                }
                // str_taskNames is only reset in the OK handler, so it must be empty before this
                // append or earlier names repeat.
                for(int i=0;i<listReadForTaskName.size();i++){
                    str_taskNames+=listReadForTaskName.get(i).getTaskName()+"\n";
                }

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(Search.this);
                alertDialog.setTitle(getString(R.string.Str_alert));
                alertDialog.setMessage(getString(R.string.Str_modified_offline_tasks)+"\n\n"+str_taskNames);
                // The dialog cannot be cancelled, so the OK handler is the only way past it and
                // always resets str_taskNames.
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        str_taskNames="";
                        // When every backed-up task had offline changes, nothing is left for the
                        // folder dialog, so the selection mode is closed instead.
                        if(selectListBackUp.size()==listReadForTaskName.size()){
                            Log.d("vvv", "equal");
                            if (selectionCount > 0) {
                                if (!actionModeStatus) {
                                    actionMode = startActionMode(callback);
                                    actionModeStatus = true;
                                }

                                actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                            } else {
                                actionModeStatus = false;
                                actionMode.finish();
                            }
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                        }else {
                            populateFolderDialog();
                        }
                    }
                });
                alertDialog.show();

            }else{
                populateFolderDialog();
            }
        }

    }

    @Override
    public void getProjectSettingsError(String msg) {
        pd.dismiss();
    }

    /**
     * val of -1 marks a failed addition and shows an error that the user cannot dismiss by
     * touching outside or pressing back. Any other value continues, by attachment type.
     */
    public void callDialog(int val, String Type_Of_callFolder) {
        if (val == -1) {
            CommonDialog errorDialog=new CommonDialog(Search.this,getString(R.string.Str_Document_Addition_Failed_Task));
            errorDialog.setCanceledOnTouchOutside(false);
            errorDialog.setCancelable(false);
            errorDialog.show();
        } else {
            if (Type_Of_callFolder.equalsIgnoreCase("Document")) {
                List<SelectedObjects> selectedObjects = new ArrayList<>();
                SelectedObjects selectedObjects1 = new SelectedObjects();
                // The object id comes from the stored "NewTaskID" preference. If that key was
                // never written, -1 is sent.
                selectedObjects1.setObjectId(sharedpreferences.getInt("NewTaskID", -1));
                selectedObjects.add(selectedObjects1);
                new CommonServicePresenter(Search.this).getSecurityConfiguration(selectedObjects,1,16,Type_Of_callFolder);
            } else {
                ChooserDialogRelatedLink cdd = new ChooserDialogRelatedLink(Search.this, Type_Of_callFolder);
                cdd.setCancelable(true);
                cdd.setCanceledOnTouchOutside(false);
                cdd.show();
                cdd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                    @Override
                    public void relatedItemDialogValue(String source, String destination) {
                        // The destination is stored before permissionStart runs, so later steps
                        // can read it from preferences.
                        editor=sharedpreferences.edit();
                        editor.putString("Related Destination",destination);
                        editor.apply();

                        // Marks the origin of the attachment flow for the code that handles its
                        // result.
                        Type_Of_Attachment="Related Item Task List Search";
                        permissionStart(source,destination);
                    }

                    @Override
                    public void relatedItemDialogError(String msg) {

                    }
                });

            }
        }
    }
}
