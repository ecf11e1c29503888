package com.app.wrench.smartprojectipms;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ActionMode;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.event.DocumentSnagEvent;
import com.app.wrench.smartprojectipms.event.TaskIssueEvent;
import com.app.wrench.smartprojectipms.interfaces.CommonDiloagListener;
import com.app.wrench.smartprojectipms.interfaces.CustomHtmlDialogListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.presenter.DocumentAddPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    String from;
    TextView txt_main_search;



    List<SearchDocument> searchDocumentList;
    List<SearchTask> searchTaskList;
    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;

    ExistingAttachCustom existingAttachCustom;

    List<SmartFolderDocDetails> selectList;
    List<SmartFolderTaskDetail> selectList3;

    ActionMode actionMode;
    MyActionModeCallback callback;

    CommonService commonService;
    DocumentAddPresenter documentAddPresenter;
    List<Integer> taskListTemp;
    List<SmartFolderTaskDetail> offlineFolderList;
    List<String> folderNameList;
    List<Integer> taskListWithOfflineData;
    List<SmartFolderTaskDetail> selectListBackUp;
    List<SmartFolderTaskDetail> updateBulkProgressTableList;
    List<SmartFolderTaskDetail> selectListQuantityOnly;
    List<SmartFolderTaskDetail> selectListQuantityOnlyTemp;
    List<SmartFolderTaskDetail> differentProjectIdQuantityOnly;
    List<SmartFolderTaskDetail> selectListQuantityCompletedTask;


    DB db;


    int objectType=0;

    /**
     * Tracks whether the action mode is already running, so it isn't started twice.
     */
    Boolean actionModeStatus=false;
    int selectionCount=0;

    String lastSearched="";

    int correspondenceCount=0;
    int normalCount=0;
    boolean diffProjectId=false;
    /**
     * Handles the multi-select action bar: send, download, take offline and bulk quantity update
     * for the selected documents and tasks.
     */
    class MyActionModeCallback implements ActionMode.Callback {



        /**
         * Always returns false after handling the item.
         */
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {


            switch (item.getItemId()) {
                case R.id.actionbar_send:

                    if(commonService.checkConnection()) {


                        // Any one of these three flags routes the send to adding the related item
                        // to an existing task instead of the caller-specific handling below.
                        if(sharedpreferences.getBoolean("existing_documt_document_list", false)||sharedpreferences.getBoolean("existing_documt_taskt_details_tab", false)||sharedpreferences.getBoolean("existing_document_attach_search", false)){


                            documentAddPresenter = new DocumentAddPresenter(Search.this);
                            documentAddPresenter.getPermissionToAddRelatedItemToTaskPre(existingAttachCustom.getTaskId(), existingAttachCustom.getRevisionNumber(), existingAttachCustom.getGenoKey(), existingAttachCustom.getOrderId());
                            // The progress dialog is shown after the permission request is issued.
                            pd.show();



                        }else {



                            // from must be non-null here. It selects which caller receives the
                            // selection.
                            if (from.equalsIgnoreCase("snag_attach") || from.equalsIgnoreCase("Snag Edit page") || from.equalsIgnoreCase("Issue Edit page")) {


                                clearSearchCache();
                                EventBus.getDefault().post(new DocumentSnagEvent(selectList));
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);
                                finish();

                            } else if (from.equalsIgnoreCase("issue_attach_task")) {


                                clearSearchCache();
                                EventBus.getDefault().post(new TaskIssueEvent(selectList3));
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                finish();

                            } else if (from.equalsIgnoreCase("Create time sheet document")) {

                                // More than one document is rejected with a toast and the screen
                                // stays open.
                                if(selectList.size()>1){
                                    commonService.showToast(getString(R.string.Str_Select_A_Single_Document),Search.this);
                                }else {


                                    clearSearchCache();
                                    // Sticky posts stay available to a subscriber registered after
                                    // this screen finishes. The snag and issue branches use plain
                                    // post, so their receiver must already be registered.
                                    EventBus.getDefault().postSticky(new DocumentSnagEvent(selectList));
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                    finish();
                                }

                            } else if (from.equalsIgnoreCase("Create time sheet task")) {

                                // More than one task is rejected with a toast and the screen stays
                                // open.
                                if(selectList3.size()>1){
                                    commonService.showToast(getString(R.string.Str_Select_A_Single_Task),Search.this);
                                }else {


                                    clearSearchCache();
                                    EventBus.getDefault().postSticky(new TaskIssueEvent(selectList3));
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                    finish();
                                }

                            } else if (from.equalsIgnoreCase("Attach document to Document")) {


                                clearSearchCache();
                                EventBus.getDefault().postSticky(new DocumentSnagEvent(selectList));
                                overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                finish();

                            } else if (from.equalsIgnoreCase("CorrespondencePage")) {



                                String messgae="";
                                // Entries without a physical file (empty file type) are replaced
                                // by null rather than removed, so the indices after them don't
                                // shift during the loop. With [A, B] both lacking files, removing
                                // A at 0 would move B to index 0, and i=1 would then skip it.
                                for(int i=0;i<selectList.size();i++){
                                    if(selectList.get(i).getFileType().equalsIgnoreCase("")){
                                        messgae =messgae+"<br>"+  "<b><u>" +selectList.get(i).getDocNumber()+"</u></b>"+ "<br><br>" + getString(R.string.Str_Selected_Document_Does_Not_Have_A_Physical_File);
                                        selectList.remove(i);
                                        selectList.add(i, null);
                                    }

                                }
                                while (selectList.remove(null));



                                // When any document was dropped, the list is posted only after the
                                // user closes the dialog. The posted list may then be empty.
                                if(!messgae.equalsIgnoreCase("")){
                                    final CustomHtmlDialog dialog=new CustomHtmlDialog(Search.this,messgae);
                                    dialog.show();
                                    dialog.setCustomHtmlDialogListener(new CustomHtmlDialogListener() {
                                        @Override
                                        public void customHtmlDiloagClosed() {


                                            clearSearchCache();
                                            EventBus.getDefault().postSticky(new DocumentSnagEvent(selectList));
                                            overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                            finish();
                                        }
                                    });
                                }else {

                                    clearSearchCache();
                                    EventBus.getDefault().postSticky(new DocumentSnagEvent(selectList));
                                    overridePendingTransition(R.anim.exit2, R.anim.enter2);

                                    finish();
                                }



                            } else {

                                // The preferences field is reloaded from "mypref" before use,
                                // replacing whatever instance it held.
                                sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", Context.MODE_PRIVATE);

                                String userName = sharedpreferences.getString("Login", null);
                                String token = sharedpreferences.getString("Token", null);


                                editor = sharedpreferences.edit();


                                Gson gson = new Gson();
                                // The three criteria lists are stored as JSON under their own
                                // names, so the search can be rebuilt from preferences.
                                String json1 = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList", json1);

                                String json2 = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList", json2);

                                String json3 = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList", json3);



                                // The current text box value is used only when no earlier search
                                // string was recorded.
                                if (lastSearched.equalsIgnoreCase("")) lastSearched = txt_main_search.getText().toString();

                                // objectType 0 is stored under "Search String2", and any other
                                // value under "Search String".
                                if (objectType == 0) {
                                    editor.putString("Search String2", lastSearched);
                                } else
                                    editor.putString("Search String", lastSearched);

                                editor.putString("Search window enabled", "true");
                                editor.apply();



                                ObjectInfoRequest workflowDocumentRequest = new ObjectInfoRequest();


                                if (searchDocumentList != null && selectList.size() > 0) {
                                    List<SelectedObjects> selectedObjects = new ArrayList<>();

                                    for (int i = 0; i < selectList.size(); i++) {
                                        SelectedObjects selectedObjects1 = new SelectedObjects();
                                        selectedObjects1.setObjectId(selectList.get(i).getDocId());


                                        selectedObjects1.setRoutingId(selectList.get(i).getRoutingId());
                                        selectedObjects1.setRoutingSubId(selectList.get(i).getRoutingSubId());
                                        selectedObjects1.setRunId(selectList.get(i).getRunId());

                                        selectedObjects.add(selectedObjects1);


                                    }
                                    workflowDocumentRequest.setObjectIds(selectedObjects);
                                    workflowDocumentRequest.setObjectType(0);
                                }
                                // If both search lists exist and both selections are non-empty,
                                // this block runs second and overwrites the object ids and sets
                                // the type to 1. Only one object type is ever sent.
                                if (searchTaskList != null && selectList3.size() > 0) {
                                    List<SelectedObjects> selectedObjects = new ArrayList<>();

                                    for (int i = 0; i < selectList3.size(); i++) {
                                        SelectedObjects selectedObjects1 = new SelectedObjects();
                                        selectedObjects1.setObjectId(selectList3.get(i).getTaskID());
                                        // Task routing values are copied only when present, while
                                        // the document block above copies them unconditionally.
                                        if(selectList3.get(i).getRoutingId()!=null)
                                            selectedObjects1.setRoutingId(selectList3.get(i).getRoutingId());
                                        if(selectList3.get(i).getRoutingSubId()!=null)
                                            selectedObjects1.setRoutingSubId(selectList3.get(i).getRoutingSubId());
                                        if(selectList3.get(i).getRunId()!=null)
                                            selectedObjects1.setRunId(selectList3.get(i).getRunId());
                                        selectedObjects.add(selectedObjects1);


                                    }
                                    workflowDocumentRequest.setObjectIds(selectedObjects);
                                    workflowDocumentRequest.setObjectType(1);
                                }
                                workflowDocumentRequest.setLoginName(userName);
                                workflowDocumentRequest.setToken(token);



                                // Counters are reset on each send so counts from an earlier press
                                // don't carry over.
                                normalCount=0;
                                correspondenceCount=0;

                                for (int i = 0; i < selectList.size(); i++) {

                                    // Only a source value of 1 counts as correspondence. Every
                                    // other value counts as normal.
                                    if (selectList.get(i).getCorrSource() == 1) {

                                        correspondenceCount = correspondenceCount + 1;

                                    } else {
                                        normalCount = normalCount + 1;

                                    }
                                }



                                if (objectType == 0) {


                                    // The completed and active-workflow checks run only when
                                    // correspondence is included and the selection is not exactly
                                    // one item. A single selected item always goes straight to the
                                    // workflow.
                                    if (correspondenceCount > 0 && selectList.size()!=1) {


                                        boolean completedDocument=false;


                                        for(int i=0;i<selectList.size();i++){
                                            // Every selected document's status must parse as an
                                            // integer or this throws. One status of 3 blocks the
                                            // whole selection.
                                            if(Integer.parseInt(selectList.get(i).getDocStatus())==3){
                                                completedDocument=true;
                                            }
                                        }


                                        if(completedDocument){// operation failed document contains released /completed document

                                            final CommonDialog dialog = new CommonDialog(Search.this,getString(R.string.Str_Operation_Failed_The_Selected_Objects_Are_Already_Released_Completed));
                                            dialog.show();

                                            dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                                @Override
                                                public void commonDialogClosed() {

                                                }
                                            });

                                        }else {
                                            // Counts selected documents with an empty current
                                            // stage. The workflow is refused only when all of them
                                            // have none; otherwise the full request is sent,
                                            // including the unstaged ones.
                                            Integer integer = 0;


                                            for(int i=0;i<selectList.size();i++){
                                                if(((selectList.get(i).getCurrentStage()).equalsIgnoreCase("")))
                                                    integer=integer+1;
                                            }




                                            if(integer==selectList.size()){
                                                final CommonDialog dialog = new CommonDialog(Search.this,getString(R.string.Str_No_Active_Workflow_Items));
                                                dialog.show();

                                                dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                                    @Override
                                                    public void commonDialogClosed() {

                                                    }
                                                });

                                            }else {
                                                commonService.startWorkflow(Search.this, workflowDocumentRequest, objectType);


                                            }

                                        }




                                    } else {

                                        commonService.startWorkflow(Search.this, workflowDocumentRequest, objectType);


                                    }

                                } else {

                                    commonService.startWorkflow(Search.this, workflowDocumentRequest, objectType);

                                }



                            }


                        }

                    }

                    // Without a connection, send does nothing and shows no message.
                    break;

                case R.id.actionbar_download:


                    // Without a connection, download does nothing and shows no message.
                    if(commonService.checkConnection()){

                        // A selection mixing in correspondence is refused with a dialog, and
                        // nothing is downloaded.
                        if(!checkMixedDocument()) commonService.permissionDownloadOnly(Search.this, selectList);
                        else {

                            final CommonDialog dialog = new CommonDialog(Search.this, getString(R.string.Str_Selected_Items_Contains_Wrench_Correspondence));
                            dialog.show();



                            dialog.setCommonDilaogListener(new CommonDiloagListener() {
                                @Override
                                public void commonDialogClosed() {


                                }
                            });
                        }

                    }
                    break;

                case R.id.actionbar_offline:



                    offlineFolderList.clear();//to clear old offline list

                    offlineFolderList = db.getAllSmartFolderTaskLabels();// getting all offline task

                    // Sorting fixes the order in which matching task ids are added to
                    // taskListTemp.
                    Collections.sort(offlineFolderList);

                    taskListTemp.clear();

                    //creating new task list ,which contains only offlined task ,and selected from search screen

                    for (int i = 0; i < offlineFolderList.size(); i++) {
                        // Ids are compared as strings. A task appearing twice in the offline list
                        // is added twice.
                        for (int j = 0; j < selectList3.size(); j++) {
                            if ((offlineFolderList.get(i).getTaskID().toString()).equalsIgnoreCase(selectList3.get(j).getTaskID().toString())) {
                                taskListTemp.add(offlineFolderList.get(i).getTaskID());
                            }
                        }
                    }


            taskListWithOfflineData.clear();// to clear old list

            for(int j=0;j<taskListTemp.size();j++){// to find out which task have offline data ,if have create new list with only those task

                // One query is issued per matched task. Any returned row marks the task as having
                // offline progress data, and only the first row's id is kept.
                String query = "SELECT  * FROM update_bulk_progress_table where TaskID = '" + String.valueOf((taskListTemp.get(j))) + "' ";

                updateBulkProgressTableList = db.getAllUpdateBulkProgressLabels(query);

                if(updateBulkProgressTableList.size()>0){

                    taskListWithOfflineData.add(updateBulkProgressTableList.get(0).getTaskID());

                }


            }






            folderNameList.clear();

            for (int i = 0; i < offlineFolderList.size(); i++) {

                if((offlineFolderList.get(i).getFolderName() != null) && !((offlineFolderList.get(i).getFolderName()).equalsIgnoreCase(""))){
                    folderNameList.add(offlineFolderList.get(i).getFolderName());
                }



            }
            //removing duplicate value from folder name list

            Set<String> set = new HashSet<>(folderNameList);

            // The set removes duplicate folder names, but HashSet order is unspecified, so the
            // list order changes.
            folderNameList.clear();
            folderNameList.addAll(set);

            // A copy of the task selection is kept before the project-settings request.
            selectListBackUp.clear();
            selectListBackUp.addAll(selectList3);

            // Quantity and project-mismatch state is reset before the offline settings request.
            selectListQuantityOnlyTemp.clear();
            differentProjectIdQuantityOnly.clear();
            diffProjectId=false;

                        callProjectSettigsPresenter("offline");



                    break;

                case R.id.actionbar_bulk_qty:


                    // All working lists are cleared so each press starts from the current
                    // selection only.
                    selectListQuantityOnly.clear();
                    selectListQuantityCompletedTask.clear();
                    selectListQuantityOnlyTemp.clear();
                    differentProjectIdQuantityOnly.clear();

                    for(int i=0;i<selectList3.size();i++){
                        // Only tasks whose progress is captured as quantity take part in bulk
                        // update.
                        if( selectList3.get(i).getProgressCapturedAs()==   EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()){

                            selectListQuantityOnlyTemp.add(selectList3.get(i));

                        }

                    }


                    for(int i=0;i<selectListQuantityOnlyTemp.size();i++){

                        // The first quantity task's project is the reference. With projects [7, 7,
                        // 9], two tasks are kept and one is set aside as a different project.
                        if(selectListQuantityOnlyTemp.get(i).getProjectID().equals(selectListQuantityOnlyTemp.get(0).getProjectID())){

                            selectListQuantityOnly.add(selectListQuantityOnlyTemp.get(i));
                        }else {

                            differentProjectIdQuantityOnly.add(selectListQuantityOnlyTemp.get(i));
                        }


                    }

                    if(differentProjectIdQuantityOnly.size()>0){

                        // Any mismatch empties the kept list, so nothing proceeds after the alert.
                        // diffProjectId then stops the "no quantity task" alert below from also
                        // appearing.
                        selectListQuantityOnly.clear();
                        diffProjectId=true;

                        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Search.this);
                        alertDialog.setTitle(getString(R.string.Str_alert));
                        alertDialog.setMessage(getString(R.string.Str_Please_Select_Tasks_From_A_Same_Project));

                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton(getString(R.string.Str_OK), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {


                                dialog.dismiss();

                                // After the alert the action bar is restored for the current
                                // selection. With nothing selected, actionMode must already exist,
                                // or finish() fails.
                                if (selectionCount > 0) {
                                    if (!actionModeStatus) {
                                        actionMode = startActionMode(callback);
                                        actionModeStatus = true;
                                    }
                                    actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));

                                } else {
                                    actionModeStatus = false;
                                    actionMode.finish();//end multi-select mode
                                }

                            }
                        });
                        alertDialog.show();

                    }else {

                        diffProjectId=false;

                    }




                    if(selectListQuantityOnly.size()>0){

                        // A smaller quantity list means the selection also holds non-quantity
                        // tasks. The user must confirm continuing with the quantity tasks only.
                        if(selectListQuantityOnly.size()<selectList3.size() ){


                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Search.this);
                            alertDialog.setTitle(getString(R.string.Str_alert));
                            alertDialog.setMessage(getString(R.string.Str_non_quantity_task_validation));
                            alertDialog.setNegativeButton(getString(R.string.Str_no), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });

                            alertDialog.setPositiveButton(getString(R.string.Str_yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {



                                    // The search state is retained before the project-settings
                                    // request, even when there is no connection and no request is
                                    // made.
                                    retainSearchTask(existingAttachCustom);

                                    if (commonService.checkConnection()) {
                                        callProjectSettigsPresenter("online");

                                    }




                                }
                            });
                            alertDialog.show();



                        }else if(selectListQuantityOnly.size()==selectList3.size()){


                            retainSearchTask(existingAttachCustom);

                            if (commonService.checkConnection()) {
                                callProjectSettigsPresenter("online");

                            }



                        }


                    }else{
                        // selectListQuantityOnly is always empty in this branch, so only
                        // diffProjectId decides whether this alert shows.
                        if(selectListQuantityOnly.size()== 0 && !diffProjectId ){


                            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Search.this);
                            alertDialog.setTitle(getString(R.string.Str_alert));
                            alertDialog.setMessage(getString(R.string.Str_operation_fail_non_qty_task));
                            alertDialog.setPositiveButton(getString(R.string.Str_OK), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });
                            alertDialog.show();



                        }




                    }


                    break;

            }

            // Returning false tells the framework that this callback did not handle the item.
            return false;
        }


    }

}
