package com.app.wrench.smartprojectipms;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ActionMode;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.customDataClasses.TaskListPage.BulkUpdateProjectDetails;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogSingleSelectionListener;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Security.BulkCheckSecurityResponse;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.RelatedDocumentsDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRelatedDocumentResponse;
import com.app.wrench.smartprojectipms.model.project.ProjectSettingsResponse;
import com.app.wrench.smartprojectipms.presenter.GetProjectSettingsPresenter;
import com.app.wrench.smartprojectipms.presenter.SecurityPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

public class TaskList extends BaseActivityNavigation implements SmartFolderTaskView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener
{
    CommonService commonService;
    TransparentProgressDialog pd;
    List<SmartFolderTaskDetail> selectListBackUp;
    SharedPreferences sharedpreferences;
    String AttachType = "";
    DB db;
    SharedPreferences.Editor editor;
    RelatedDocumentsDetail relatedDocumentsDetailGlobalKeep;
    ArrayList<SmartFolderTaskDetail> smartFolderTaskDetails_list;
    String Folder_Name;
    Integer Folder_Number,Folder_Criteria_Id;
    List<SmartFolderTaskDetail> selectList;
    List<SmartFolderTaskDetail> selectListQuantityOnly;
    List<Integer> taskListWithOfflineData;
    List<SmartFolderTaskDetail> listReadForTaskName;
    List<BulkUpdateProjectDetails> bulkUpdateProjectDetailsList;
    TaskListAdapter taskListAdapter;
    ActionMode actionMode;
    int selectionCount = 0;
    Boolean actionModeStatus = false;
    String str_taskNames = "";
    int projectSettingCounter = 0;
    GetProjectSettingsPresenter getProjectSettingsPresenter;
    boolean diffProjectId = false;

    @Override
    public void getSecurityConfigurationView(BulkCheckSecurityResponse bulkCheckSecurityResponse, String Attachments)
    {
        try{
            pd.dismiss();
            if (commonService.showError(bulkCheckSecurityResponse.getErrorMsg(), TaskList.this)) {
                // An empty failure message means access was granted. Any other text is shown to
                // the user instead of the link chooser.
                if (!bulkCheckSecurityResponse.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                    CommonDialog commonDialog = new CommonDialog(TaskList.this, bulkCheckSecurityResponse.
                            getSecurityResponses().get(0).getFailureMessage());
                    commonDialog.show();
                } else {
                    ChooserDialogRelatedLink chooserDialogRelatedLink = new ChooserDialogRelatedLink(TaskList.this, Attachments);
                    chooserDialogRelatedLink.show();

                    chooserDialogRelatedLink.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                        @Override
                        public void relatedItemDialogValue(String linkName, String objID) {

                            // The destination id is saved and AttachType is set before
                            // permissionStart, so both already hold these values when that flow
                            // runs.
                            editor = sharedpreferences.edit();
                            editor.putString("Related Destination", objID);
                            editor.apply();
                            AttachType = "Related Item Task List";
                            permissionStart(linkName,objID);

                        }

                        @Override
                        public void relatedItemDialogError(String error) {

                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            Log.d("e",e.toString());
        }
    }

    @Override
    public void getSecurityConfigurationError(String response)
    {
        // A failure while dismissing the progress dialog is ignored, so the error callback never
        // throws.
        try{
            pd.dismiss();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void getTaskRelatedDocumentView(TaskRelatedDocumentResponse taskRelatedDocumentResponse)
    {
        pd.dismiss();
        if (commonService.showError(taskRelatedDocumentResponse.getErrorMsg(),TaskList.this))
        {
            List<RelatedDocumentsDetail> relatedDocumentsDetailList = new ArrayList<>();
            int links = 0;
            for (int i = 0; i < taskRelatedDocumentResponse.getRelatedDocumentsDetails().size(); i++)
            {
                // Only entries with link type 0 can be attached. One such entry skips the picker,
                // none shows a toast, and several open a single-selection dialog.
                if (taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(i).getLinkTypeId() == 0) {
                    links++;
                    relatedDocumentsDetailList.add(taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(i));

                }
            }
            if (links == 1) {
                // Finds the first link-type-0 entry in the full response list. When links is 1,
                // this is the same document that was collected above.
                int index = 0;
                for (int i = 0; i < taskRelatedDocumentResponse.getRelatedDocumentsDetails().size(); i++)
                {
                    if (taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(i).getLinkTypeId() == 0) {
                        index = i;
                        break;
                    }
                }
                // Kept in a field because getSecurityResponse reads its document id, revision and
                // number after the asynchronous security check returns.
                relatedDocumentsDetailGlobalKeep = taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(index);
                List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                SelectedObjects selectedObjects1 = new SelectedObjects();
                selectedObjects1.setObjectId(taskRelatedDocumentResponse.getRelatedDocumentsDetails().get(index).getDocumentID());
                // Exactly one object is sent, which is why the response handlers read only the
                // first security response.
                selectedObjectsList.add(selectedObjects1);
                SecurityPresenter securityPresenter = new SecurityPresenter(TaskList.this);
                // Request code 29 must match the check in getSecurityResponse, which ignores every
                // other code.
                securityPresenter.getSecurityValues(0, selectedObjectsList, 29);
               // The progress dialog is dismissed by either the security response or its error
               // callback.
               pd.show();
            } else if (links == 0) {
                commonService.showToast(getString(R.string.Str_Cannot_Attach_Link_Document_Is_Not_Available), TaskList.this);
            } else {
                RelatedItemDialogSingleSelection relatedItemDialogSingleSelection = new RelatedItemDialogSingleSelection(TaskList.this, relatedDocumentsDetailList);
                relatedItemDialogSingleSelection.show();
                relatedItemDialogSingleSelection.setRelatedItemDialogSingleSelectionListener(new RelatedItemDialogSingleSelectionListener() {
                    @Override
                    public void relatedItemDialogValue(RelatedDocumentsDetail relatedDocumentsDetail) {
                        relatedDocumentsDetailGlobalKeep = relatedDocumentsDetail;
                        List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                        SelectedObjects selectedObjects1 = new SelectedObjects();
                        selectedObjects1.setObjectId(relatedDocumentsDetail.getDocumentID());
                        selectedObjectsList.add(selectedObjects1);
                        SecurityPresenter securityPresenter = new SecurityPresenter(TaskList.this);
                        securityPresenter.getSecurityValues(0, selectedObjectsList, 29);
                        pd.show();
                    }
                });
            }
        }
    }

    @Override
    public void getTaskRelatedDocumentError(String response)
    {
        try{
            pd.dismiss();
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void getSecurityResponse(BulkCheckSecurityResponse bulkCheckSecurityResponse,int reqCode)
    {
        try
        {
            pd.dismiss();
            if (commonService.showError(bulkCheckSecurityResponse.getErrorMsg(), TaskList.this)) {
                if (reqCode== 29) {
                    // Same rule as the attachment check: an empty failure message lets the
                    // document details be stored and the attach flow start.
                    if (!bulkCheckSecurityResponse.getSecurityResponses().get(0).getFailureMessage().equalsIgnoreCase("")) {
                        CommonDialog commonDialog = new CommonDialog(TaskList.this, bulkCheckSecurityResponse.
                                getSecurityResponses().get(0).getFailureMessage());
                        commonDialog.show();
                    } else {
                        // The document details must be written before permissionStart, which runs
                        // the attach step that follows.
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_Details_Doc_ID", relatedDocumentsDetailGlobalKeep.getDocumentID());
                        editor.putInt("Document_Details_Internal_Revision_Number", relatedDocumentsDetailGlobalKeep.getInternalRevisionNumber());
                        editor.putString("Document_Details_Document_NO", relatedDocumentsDetailGlobalKeep.getDocumentNumber());
                        editor.apply();
                        permissionStart("Task List Comment Attach");
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.d("e",e.toString());
        }
    }

    @Override
    public void getSecuirtyError(String response)
    {
        try {
            pd.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void getCheckedTriggeredListResponse(DataResponse dataResponse,int TaskId) {
        try {
            pd.dismiss();
            // Only the first process entry's errors are checked. Any error there stops navigation.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                commonService.showNucleusError(dataResponse.getProcessDetails().get(0).getErrorDetails(), TaskList.this);
            } else {
                CheckListTriggerDetails checkListTriggerDetails = new CheckListTriggerDetails();
                List<Object> checkListTriggerDetailsList = (List<Object>) commonService.parseNucluesData(dataResponse.getDataList().getTRIGGER_DETAILS(), checkListTriggerDetails);
                // Both a null result and an empty list mean no checklist is triggered for this
                // task.
                if (checkListTriggerDetailsList == null) {
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found), TaskList.this);
                } else {
                    if (checkListTriggerDetailsList.size() == 0) {
                        commonService.showToast(getString(R.string.Str_No_CheckLists_Found), TaskList.this);
                    } else {
                        editor = sharedpreferences.edit();
                        Gson gson = new Gson();
                        // The trigger list is handed over as JSON in shared preferences under
                        // "CheckListTriggerDetailsList". Only the object type and id travel as
                        // intent extras.
                        String jsonString = gson.toJson(checkListTriggerDetailsList);
                        editor.putString("CheckListTriggerDetailsList", jsonString);
                        editor.apply();
                        Intent i = new Intent(TaskList.this, CheckListActivity.class);
                        i.putExtra("objectType", EnumeratorValues.ObjectType.TASK.getObjectType());
                        i.putExtra("objectId", TaskId);
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.d("TaskList", "getCheckedTriggeredListResponse: " + e.getMessage());
        }
    }

    @Override
    public void getCheckedTriggeredListResponseError(String checkedTriggeredListResponse) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d("TaskList", "getCheckedTriggeredListResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getProjectSettingsResponse(ProjectSettingsResponse projectSettingsResponse,int id) {
        // This callback serves two flows. The "fromOnlineOrOffline" preference, written by
        // callProjectSettigsPresenter before the request, decides which branch handles the
        // response.
        if(sharedpreferences.getString("fromOnlineOrOffline","").equalsIgnoreCase("online")) {
            pd.dismiss();
            if(projectSettingsResponse.getErrorMsg() == null)
            {
                if (projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue() != null) {
                    editor = sharedpreferences.edit();
                    editor.putInt("enablePrevAchvQty", projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue());
                    editor.apply();
                }
            }
            else
            {
                // A non-empty error list forces enablePrevAchvQty to 1. An empty error list is
                // handled like a clean response.
                if (projectSettingsResponse.getErrorMsg().size() > 0) {
                    editor = sharedpreferences.edit();
                    editor.putInt("enablePrevAchvQty", 1);
                    editor.apply();
                }
                else
                {
                    if (projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue() != null) {
                        editor = sharedpreferences.edit();
                        editor.putInt("enablePrevAchvQty", projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue());
                        editor.apply();
                    }
                }
            }
            // "fromDetails" redirects back to the task detail screen for the stored list position
            // instead of the bulk update. The two branches differ only in the "From" extra ("" or
            // "progress").
            if(sharedpreferences.getString("fromDetails","").equalsIgnoreCase("fromDetails"))
            {
                // pos is the index into smartFolderTaskDetails_list saved when the redirect was
                // requested. It must be set whenever "fromDetails" is, because the -1 default is
                // not a valid index.
                int pos = sharedpreferences.getInt("pos",-1);
                editor =sharedpreferences.edit();
                // The redirect is marked as consumed here, so the next settings response takes the
                // bulk update path.
                editor.putString("fromDetails","valueClear");
                editor.putInt("TaskResourceTabProject", smartFolderTaskDetails_list.get(pos).getProjectID());
                editor.apply();
                Intent intent = new Intent(TaskList.this,TaskDetailActivity.class);
                intent.putExtra("Folder_Name", Folder_Name);
                intent.putExtra("Folder_Number", Folder_Number);
                intent.putExtra("Task_Id", smartFolderTaskDetails_list.get(pos).getTaskID());
                intent.putExtra("Folder_Criteria_Id", Folder_Criteria_Id);
                intent.putExtra("From", "");
                intent.putExtra("Task_Name",smartFolderTaskDetails_list.get(pos).getTaskObjectNo());
                intent.putExtra("Task_Routing_Id", smartFolderTaskDetails_list.get(pos).getRoutingId());
                intent.putExtra("Task_Routing_SubId", smartFolderTaskDetails_list.get(pos).getRoutingSubId());
                intent.putExtra("Task_Rund_Id", smartFolderTaskDetails_list.get(pos).getRunId());
                intent.putExtra("RevisionNo",smartFolderTaskDetails_list.get(pos).getTaskRevisionNumber());
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
            else if(sharedpreferences.getString("fromDetails","").equalsIgnoreCase("scheduleTab"))
            {
                int pos = sharedpreferences.getInt("pos",-1);
                editor =sharedpreferences.edit();
                editor.putString("fromDetails","valueClear");
                editor.putInt("TaskResourceTabProject", smartFolderTaskDetails_list.get(pos).getProjectID());
                editor.apply();
                Intent intent = new Intent(TaskList.this,TaskDetailActivity.class);
                intent.putExtra("Folder_Name", Folder_Name);
                intent.putExtra("Folder_Number", Folder_Number);
                intent.putExtra("Task_Id", smartFolderTaskDetails_list.get(pos).getTaskID());
                intent.putExtra("Folder_Criteria_Id", Folder_Criteria_Id);
                intent.putExtra("From", "progress");
                intent.putExtra("Task_Name",smartFolderTaskDetails_list.get(pos).getTaskObjectNo());
                intent.putExtra("Task_Routing_Id", smartFolderTaskDetails_list.get(pos).getRoutingId());
                intent.putExtra("Task_Routing_SubId", smartFolderTaskDetails_list.get(pos).getRoutingSubId());
                intent.putExtra("Task_Rund_Id", smartFolderTaskDetails_list.get(pos).getRunId());
                intent.putExtra("RevisionNo",smartFolderTaskDetails_list.get(pos).getTaskRevisionNumber());
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
            else
            {
                goToOnlineBulkUpdateQty();
            }
        }
        else
        {
            if(projectSettingsResponse.getErrorMsg() == null) {
                BulkUpdateProjectDetails bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                // projectSettingCounter must still point at the task whose request produced this
                // response, so it is advanced only after the entry is added.
                bulkUpdateProjectDetails.setProjectId(selectList.get(projectSettingCounter).getProjectID());
                bulkUpdateProjectDetails.setEnablePreviousActualValue(projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue());
                bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
            }
            else
            {
                // A non-empty error list falls back to enablePreviousActualValue 1. An empty list
                // counts as success and takes the server value.
                if (projectSettingsResponse.getErrorMsg().size() > 0) {
                    BulkUpdateProjectDetails bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                    bulkUpdateProjectDetails.setProjectId(selectList.get(projectSettingCounter).getProjectID());
                    bulkUpdateProjectDetails.setEnablePreviousActualValue(1);
                    bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
                }
                else {
                    BulkUpdateProjectDetails bulkUpdateProjectDetails = new BulkUpdateProjectDetails();
                    bulkUpdateProjectDetails.setProjectId(selectList.get(projectSettingCounter).getProjectID());
                    bulkUpdateProjectDetails.setEnablePreviousActualValue(projectSettingsResponse.getProjectSettings().getEnablePreviousActualValue());
                    bulkUpdateProjectDetailsList.add(bulkUpdateProjectDetails);
                }
            }
            // Offline settings are fetched one project at a time. Each response belongs to
            // selectList[projectSettingCounter], and the next request is sent only after the
            // previous one answers. For example, with 3 selected tasks there are 3 round-trips,
            // and the third response falls through to the database write below.
            projectSettingCounter++;
            if(projectSettingCounter < selectList.size())
            {
                getProjectSettingsPresenter.getProjectSettings(selectList.get(projectSettingCounter).getProjectID());
            }
            else
            {
                // The progress dialog stays open for the whole sequence of requests and closes
                // only after the last response.
                pd.dismiss();
                DB db = new DB(getApplicationContext());
                db.openDatabase();
                for(int i=0;i<bulkUpdateProjectDetailsList.size();i++) {
                    // project_settings_table keeps one row per project: update when a row exists,
                    // otherwise insert a new one.
                    String sqlCheck_Node = "SELECT  * FROM project_settings_table where ProjectSettingsProjectId = '" + bulkUpdateProjectDetailsList.get(i).getProjectId() + "' ";
                    List<?> projectSettingsList = db.getProjectSettingsLabels(sqlCheck_Node);
                    if(projectSettingsList.size() > 0) {
                        String cols[] = {"EnablePreviousActualValue"};
                        String values[] = {String.valueOf(bulkUpdateProjectDetailsList.get(i).getEnablePreviousActualValue())};
                        db.updateRowDynamicColumnName(cols,values,""+id,"ProjectSettingsProjectId","project_settings_table");
                    }
                    else
                    {
                        String cols[] = {"ProjectSettingsProjectId","EnablePreviousActualValue"};
                        String values[] = {String.valueOf(bulkUpdateProjectDetailsList.get(i).getProjectId()),String.valueOf(bulkUpdateProjectDetailsList.get(i).getEnablePreviousActualValue())};
                        db.insertRow(cols,values,"project_settings_table");
                    }
                }
                moveForwardtoFolderDialog();
            }
        }
    }

    @Override
    public void getProjectSettingsError(String projectSettingsError) {
        pd.dismiss();
    }

    /**
     * Restores the screen after multi-select: unlocks the drawer, empties the selection and resets
     * the settings counter for the next run.
     */
    private void clearActionMode()
    {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        actionModeStatus = false;
        // Adapter selections are cleared only when something is selected.
        if (selectionCount != 0)
        {
            taskListAdapter.clearSelections();
        }
        if (actionMode != null) {
            actionMode.finish();
        }
        selectionCount = 0;
        selectList.clear();
        projectSettingCounter = 0;
    }

    private void moveForwardtoFolderDialog()
    {
        // When diffProjectId is true, this method does nothing.
        if (!diffProjectId) {
            if (taskListWithOfflineData.size() > 0)
            {
                for (int j = 0; j < taskListWithOfflineData.size(); j++)
                {
                    for (int i = 0; i < selectList.size(); i++) {
                        if (taskListWithOfflineData.get(j).toString().equalsIgnoreCase(selectList.get(i).getTaskID().toString())) {
                            selectList.remove(i);
                        }
                    }
                }
                // List.remove(Object) returns true while a null is still present, so this loop
                // removes every null entry.
                while (selectList.remove(null)){}
                while (taskListWithOfflineData.remove(null)) {}
                Log.d("xxx mat", "" + selectList.size());
                listReadForTaskName.clear();
                for (int j = 0; j < taskListWithOfflineData.size(); j++) {
                    // Every id in taskListWithOfflineData needs a row in task_list_table, because
                    // get(0) below reads the first match.
                    String sqlCheck_Node1 = "SELECT  * FROM task_list_table where TaskID = '" + taskListWithOfflineData.get(j) + "' ";
                    List<SmartFolderTaskDetail> smartFolderTaskDetailList2 = db.getAllSmartFolderTaskLabels(sqlCheck_Node1);
                    SmartFolderTaskDetail taskNames = new SmartFolderTaskDetail();
                    taskNames.setTaskName(smartFolderTaskDetailList2.get(0).getTaskObjectNo());
                    listReadForTaskName.add(taskNames);
                }

                for (int l = 0; l < listReadForTaskName.size(); l++) {
                    // str_taskNames builds up across calls and is reset only when the alert is
                    // confirmed.
                    str_taskNames += listReadForTaskName.get(l).getTaskName() + "\n";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(TaskList.this);
                builder.setTitle(R.string.Str_alert);
                builder.setMessage(getString(R.string.Str_modified_offline_tasks) + "\n\n" + str_taskNames);
                // Not cancelable, so the user must confirm with OK, which also resets
                // str_taskNames.
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        str_taskNames = "";
                        // If every originally selected task had offline changes, nothing is left
                        // to move, so the action mode simply closes. Otherwise the remaining tasks
                        // go on to the folder dialog.
                        if (selectListBackUp.size() == listReadForTaskName.size()) {
                            Log.d("vvv", "equal");
                            if (actionMode != null) {
                                actionMode.finish();
                            }
                        } else {
                            populateFolderDialog();
                        }
                    }
                });
                builder.show();
            } else {
                populateFolderDialog();
            }
        }
    }

  /**
   * Online mode queries only the first quantity-only task's project. Offline mode walks every
   * project in selectList through getProjectSettingsResponse. Any other mode value only updates
   * the preference.
   */
  private void callProjectSettigsPresenter(String fromOnlineOrOffline)
  {
        // The mode must be stored before the request is sent, because the response callback reads
        // it to pick its branch.
        editor = sharedpreferences.edit();
        editor.putString("fromOnlineOrOffline", fromOnlineOrOffline);
        editor.apply();
        if (fromOnlineOrOffline.equalsIgnoreCase("online"))
        {
            if(selectListQuantityOnly.size() > 0)
            {
                // Without a project id, no request is sent and the progress dialog is not shown.
                if (selectListQuantityOnly.get(0).getProjectID() != null) {
                    pd.show();
                    projectSettingCounter = 0;
                    getProjectSettingsPresenter.getProjectSettings(selectListQuantityOnly.get(0).getProjectID());
                } else {
                    commonService.showToast("No project id.", TaskList.this);
                }
            }
        }
        if (fromOnlineOrOffline.equalsIgnoreCase("offline"))
        {
            if(selectList.size() > 0) {
                // A fresh list for each offline run keeps results from an earlier run out of the
                // database write.
                bulkUpdateProjectDetailsList = new ArrayList<>();
                projectSettingCounter = 0;
                getProjectSettingsPresenter.getProjectSettings(selectList.get(0).getProjectID());
                pd.show();
            }
        }
    }
}
