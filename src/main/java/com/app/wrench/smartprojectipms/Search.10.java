package com.app.wrench.smartprojectipms;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.app.wrench.smartprojectipms.customDataClasses.TaskListPage.BulkUpdateProjectDetails;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.Offline.OfflineFolder;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.presenter.GetProjectSettingsPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.app.wrench.smartprojectipms.widget.CustomAutoCompleteTextView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {
    TextView txt_main_search;

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    ActionMode actionMode;
    DB db;

    List<SmartFolderTaskDetail> selectList3;
    List<SmartFolderTaskDetail> selectListTemp;
    List<SmartFolderTaskDetail> updateSelectListToDb;
    List<SmartFolderDocDetails> selectList;

    Boolean actionModeStatus = false;

    int selectionCount = 0;
    int projectSettingCounter = 0;
    
    String Type_Of_Attachment = "";
    String from;
    MyActionModeCallback callback;
    GetProjectSettingsPresenter getProjectSettingsPresenter;

    CommonService commonService;
    TransparentProgressDialog pd;

    List<SmartFolderTaskDetail> selectListQuantityOnly;
    List<BulkUpdateProjectDetails> bulkUpdateProjectDetailsList;


    /**
     * Asks for storage and camera access together. Only the "device" and "camera" sources act once
     * both are granted; the second argument is not read here.
     */
    public void permissionStart(final String source, String s1) {

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {


                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // Runs only when every permission is granted. If either is refused,
                            // neither branch runs.
                            if (source.equals("device")) {
                                Search.this.showChooser();
                            }
                            if (source.equals("camera")) {
                                sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                editor = sharedpreferences.edit();
                                // When no search has been run yet, whatever is in the search box
                                // is saved instead, so the camera flow still has a search string
                                // to restore.
                                if(lastSearched.equalsIgnoreCase("")){
                                    lastSearched = Search.this.txt_main_search.getText().toString();
                                }
                                // objectType 0 saves under "Search String2"; any other value saves
                                // under "Search String". Anything that reads these keys back must
                                // use the same split.
                                if(objectType == 0){
                                    editor.putString("Search String2", lastSearched);
                                }else {
                                    editor.putString("Search String", lastSearched);
                                }
                                editor.apply();
                                Intent intent = new Intent(Search.this, SmartCameraPage.class);
                                intent.putExtra("Type_Of_Attachment",Type_Of_Attachment);
                                startActivity(intent);
                                // This activity is closed after the camera page opens, so the
                                // saved preference is the only place the search string survives.
                                finish();
                            }

                        }

                        // This check is separate from the grant check above. After a permanent
                        // denial the system prompt no longer appears, so the user is sent to the
                        // settings dialog.
                        if (report.isAnyPermissionPermanentlyDenied()) {

                            commonService.showSettingsDialog(Search.this);
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request goes ahead without showing any rationale first.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Log.d("Error", "Error occurred!");
                    }
                })
                .onSameThread()
                .check();

    }

      /**
       * Returns true when at least one selected document has CorrSource 1, whether or not offline
       * ones are also present. An empty list, or one with only offline documents, gives false.
       * Values other than 0 and 1 are counted as neither.
       */
      public Boolean checkMixedDocument(){
          boolean b = false;
          int offline = 0;
          int online = 0;
          for (int i = 0; i < selectList.size(); i++) {
              if(selectList.get(i).getCorrSource() == 0){
                  offline++;
              } if(selectList.get(i).getCorrSource() == 1){
                  online++;
              }
          }
          if(online >0){
              b = true;
          } if(online>0 && offline>0){
              b = true;

          }
        return b;
      }
    int objectType = 0;
    String lastSearched = "";

    /**
     * sharedpreferences must already be set before this runs. All removals are applied in one
     * batch.
     */
    private void clearSearchCache(){
        editor = sharedpreferences.edit();
        editor.remove("existing_document_attach_search");
        editor.remove("searchCriteriaDetailsList");
        editor.remove("searchCustomCriteriaDetailsList");
        editor.remove("searchCustomLovCriteriaDetailsList");
        editor.remove("Search String");
        editor.remove("Search String2");
        editor.remove("searchCustomClassList");
        editor.remove("defectNcr Task Project Description String");
        editor.remove("defectNcr Task Project Id");
        editor.remove("defectNcr Task Project String");
        editor.remove("additionalFilter_time_sheet");
        editor.apply();
    }
    String foldernameStr = "";
    int folderId = 0;
    private void callProjectSettigsPresenter(String s){


        // The mode is written before any request goes out, so it is already stored by the time a
        // project-settings response can arrive.
        editor = sharedpreferences.edit();
        editor.putString("fromOnlineOrOffline",s);
        editor.apply();

        if(s.equalsIgnoreCase("online")){
            // Only the first task's project is looked up. If the list is empty, nothing is sent
            // and the progress dialog is not shown.
            if(selectListQuantityOnly.size()>0){
                if(selectListQuantityOnly.get(0).getProjectID() != null){
                    pd.show();getProjectSettingsPresenter.getProjectSettings(selectListQuantityOnly.get(0).getProjectID());

                }else{
                    commonService.showToast(getString(R.string.Str_No_Project_Id),Search.this);
                }  }
        }

        if(s.equalsIgnoreCase("offline")){
            if(selectList3.size()>0){
                // The result list and the counter are reset on every offline run, so leftovers
                // from an earlier run are not mixed in.
                bulkUpdateProjectDetailsList = new ArrayList<>();
                projectSettingCounter = 0;
                getProjectSettingsPresenter.getProjectSettings((selectList3.get(0).getProjectID()));
                pd.show();

            }
        }
    }

    private void goToOnlineBulkUpdateQty() {

        Intent intent = new Intent(Search.this, BulkUpdateQuantity.class);
        // Both the list and its items must be serializable, or the intent cannot carry them.
        intent.putExtra("selectListTask", (Serializable) selectListQuantityOnly);
        intent.putExtra("fromSearch","true");
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);

    }

    private void populateFolderDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Search.this);

        final ViewGroup viewGroup = findViewById(android.R.id.content);

        final View dialogView = LayoutInflater.from(this).inflate(R.layout.customview, viewGroup, false);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        // The dialog cannot be dismissed by tapping outside or pressing back, so only Cancel or OK
        // close it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();

        final CustomAutoCompleteTextView autoTextView = (CustomAutoCompleteTextView) dialogView.findViewById(R.id
                .autoTextView);

        List<String> arr_list = new ArrayList<String>();
        List<OfflineFolder> dt = db.getAllFolderLabels("select * from folder_table");
        arr_list.clear();
        for (int i = 0; i < dt.size(); i++) {
            arr_list.add(dt.get(i).getFolderName());
        }
        // The HashSet removes duplicate folder names but does not keep their order, so suggestions
        // may appear in any order.
        Set<String> s1 = new HashSet<String>(arr_list);
        arr_list.clear();
        arr_list.addAll(s1);


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.custom_autocomplete, arr_list);
        autoTextView.setThreshold(1);//will start working from first character
        autoTextView.setAdapter(adapter);//setting the adapter data into the AutoCompleteTextView
        // Touching the field shows every suggestion before anything is typed. Returning false lets
        // normal touch handling, such as focus and cursor placement, continue.
        autoTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoTextView.showDropDown();
                return false;
            }
        });

        Button neutralButton = (Button) dialogView.findViewById(R.id.buttonCancel);
        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling also ends the action mode, which drops the current selection.
                if (actionMode != null) {

                    actionMode.finish();
                }
                    alertDialog.dismiss();
                }

        });

        Button okButton = (Button) dialogView.findViewById(R.id.buttonOk);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // saves the folder and stores the selected tasks offline under it

                foldernameStr = autoTextView.getText().toString();
                // The next folder id defaults to 0. It goes up by one after each insert, so the
                // first folder is stored with id 0 and 1 is saved for the next one.
                folderId = sharedpreferences.getInt("folderIdShared",0);
                // An empty name only shows a toast and leaves the dialog open.
                if (foldernameStr.equalsIgnoreCase("")) {

                    commonService.showToast(getString(R.string.Str_empty_folder_name),Search.this);
                }else {
                    alertDialog.dismiss();

                    Log.d("rrr", selectList3.size() + "");
                    // Uses a 12-hour clock with an AM/PM marker, in the device locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
                    String str_date = simpleDateFormat.format(new Date());
                    // This is a new local DB instance, separate from the field db used to load the
                    // folder list.
                    DB db = new DB(getApplicationContext());

                    db.openDatabase();

                    String loginname = sharedpreferences.getString("Login", null);

                    String[] Column = {"id", "FolderName"};

                    String[] Values = {String.valueOf(folderId), foldernameStr};

                    db.insertRow(Column, Values, "folder_table");
                    folderId++;
                    editor = sharedpreferences.edit();
                    editor.putInt("folderIdShared", folderId);
                    editor.apply();

                    List<SmartFolderTaskDetail> dt2 = db.getAllSmartFolderTaskLabels();


                    if (dt2.size() > 0) {
                        // tasks already stored offline are updated, the rest are inserted
                        updateSelectListToDb.clear();
                        for (int i = 0; i < selectList3.size(); i++) {
                            for (int j = 0; j < dt2.size(); j++) {
                                // Task IDs are matched by their text form, so an ID and its string
                                // value count as equal.
                                if (("" + dt2.get(j).getTaskID()).equalsIgnoreCase("" + selectList3.get(i).getTaskID())) {
                                    updateSelectListToDb.add(selectList3.get(i));
                                    // This update leaves out ForcastQuantity and ProjectId, so
                                    // existing rows keep the values already stored there. The
                                    // folder name is written to json_str, and
                                    // EarnedQuantityOriginal is reset to the current earned
                                    // quantity.
                                    String[] Column1 = {"TaskID", "TaskName", "BudgedtedQuantity", "EarnedQuantity", "RemainingQuantity", "TaskObjectNo", "WBSLevelCode", "WBSLevelDescription", "TaskUom", "TaskPercentageCompletion", "LoginName", "ReservedDocNumber", "TaskStatus", "ProjectNumber", "ProgressCapturedAs", "DownloadedOn", "EarnedQuantityOriginal" ,"json_str"};
                                    String[] Values1 = {String.valueOf(selectList3.get(i).getTaskID()), selectList3.get(i).getTaskName(), String.valueOf(selectList3.get(i).getBudgedtedQuantity()), String.valueOf(selectList3.get(i).getEarnedQuantity()), String.valueOf(selectList3.get(i).getRemainingQuantity()), selectList3.get(i).getTaskObjectNo(), selectList3.get(i).getWBSLevelCode(), selectList3.get(i).getWBSLevelDescription(), String.valueOf(selectList3.get(i).getTaskUom()), String.valueOf(selectList3.get(i).getTaskPercentageCompletion()), loginname, selectList3.get(i).getReservedDocNumber(), selectList3.get(i).getTaskStatus(), selectList3.get(i).getProjectNumber(), selectList3.get(i).getProgressCapturedAs() + "", str_date, String.valueOf(selectList3.get(i).getEarnedQuantity()) ,foldernameStr};
                                    db.updateRow(Column1, Values1, "" + selectList3.get(i).getTaskID(), "task_list_table");
                                }
                            }
                        }
                        // A list size is never negative, so this block always runs.
                        if (updateSelectListToDb.size() >= 0) {
                            selectListTemp.clear();
                            selectListTemp.addAll(selectList3);
                            // The removed items are the same objects taken from selectList3, so
                            // they are matched even if equals is not overridden. What remains are
                            // the tasks not yet stored.
                            selectListTemp.removeAll(updateSelectListToDb);

                            for (int i = 0; i < selectListTemp.size(); i++) {

                                String[] Column2 = {"TaskID", "TaskName", "BudgedtedQuantity", "EarnedQuantity", "RemainingQuantity", "TaskObjectNo", "WBSLevelCode", "WBSLevelDescription", "TaskUom", "TaskPercentageCompletion", "LoginName", "ReservedDocNumber", "TaskStatus", "ProjectNumber", "ProgressCapturedAs", "ForcastQuantity", "DownloadedOn", "EarnedQuantityOriginal",  "json_str", "ProjectId" };
                                String[] Values2 = {String.valueOf(selectListTemp.get(i).getTaskID()), selectListTemp.get(i).getTaskName(), String.valueOf(selectListTemp.get(i).getBudgedtedQuantity()), String.valueOf(selectListTemp.get(i).getEarnedQuantity()), String.valueOf(selectListTemp.get(i).getRemainingQuantity()), selectListTemp.get(i).getTaskObjectNo(), selectListTemp.get(i).getWBSLevelCode(), selectListTemp.get(i).getWBSLevelDescription(), String.valueOf(selectListTemp.get(i).getTaskUom()), String.valueOf(selectListTemp.get(i).getTaskPercentageCompletion()), loginname, selectListTemp.get(i).getReservedDocNumber(), selectListTemp.get(i).getTaskStatus(), selectListTemp.get(i).getProjectNumber(), selectListTemp.get(i).getProgressCapturedAs() + "", selectListTemp.get(i).getForcastQuantity()+"", str_date, String.valueOf(selectListTemp.get(i).getEarnedQuantity()) ,foldernameStr , String.valueOf(selectListTemp.get(i).getProjectID())};
                                db.insertRow(Column2, Values2, "task_list_table");

                            }

                        }
                    } else {
                        // No tasks are stored yet, so every selected task is inserted as a new
                        // row.
                        for (int i = 0; i < selectList3.size(); i++) {


                            String[] Column1 = {"TaskID", "TaskName", "BudgedtedQuantity", "EarnedQuantity", "RemainingQuantity", "TaskObjectNo", "WBSLevelCode", "WBSLevelDescription", "TaskUom", "TaskPercentageCompletion", "LoginName", "ReservedDocNumber", "TaskStatus", "ProjectNumber", "ProgressCapturedAs", "ForcastQuantity", "DownloadedOn", "EarnedQuantityOriginal" , "json_str", "ProjectId"};
                            String[] Values1 = {String.valueOf(selectList3.get(i).getTaskID()), selectList3.get(i).getTaskName(), String.valueOf(selectList3.get(i).getBudgedtedQuantity()), String.valueOf(selectList3.get(i).getEarnedQuantity()), String.valueOf(selectList3.get(i).getRemainingQuantity()), selectList3.get(i).getTaskObjectNo(), selectList3.get(i).getWBSLevelCode(), selectList3.get(i).getWBSLevelDescription(), String.valueOf(selectList3.get(i).getTaskUom()), String.valueOf(selectList3.get(i).getTaskPercentageCompletion()), loginname, selectList3.get(i).getReservedDocNumber(), selectList3.get(i).getTaskStatus(), selectList3.get(i).getProjectNumber(), selectList3.get(i).getProgressCapturedAs() + "", selectList3.get(i).getForcastQuantity()+"",  str_date, String.valueOf(selectList3.get(i).getEarnedQuantity()) ,foldernameStr, ""+selectList3.get(i).getProjectID()};
                            db.insertRow(Column1, Values1, "task_list_table");
                        }
                    }

                    if (selectionCount > 0) {
                        if (actionModeStatus == false) {
                            actionMode = startActionMode(callback);
                            actionModeStatus = true;
                        }

                        // The title shows the selection count, for example "3 " followed by the
                        // title string.
                        actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                    } else {
                        actionModeStatus = false;
                        actionMode.finish();
                    }

                    // Whatever the branch above did, the action mode ends once the tasks are
                    // saved.
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    commonService.showToast(getString(R.string.Str_task_made_offline),Search.this);
                    // The database is reopened to read back the stored rows, and the count is
                    // logged.
                    db.openDatabase();
                    List<SmartFolderTaskDetail> offlineRecord = db.getAllSmartFolderTaskLabels();
                    Log.d("rrrx", "retrive size: "+offlineRecord.size() );


            }  }    });

    }

}
