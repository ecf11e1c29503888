package com.app.wrench.smartprojectipms;
import android.Manifest;
import android.content.ActivityNotFoundException;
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
import androidx.appcompat.app.AlertDialog;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.interfaces.ChooserDialogListener;
import com.app.wrench.smartprojectipms.interfaces.RelatedItemDialogListener;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.Offline.OfflineFolder;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.presenter.CommonServicePresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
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

/**
 * Task list screen. It can save the selected tasks into a named offline folder, open bulk quantity
 * update, and attach files or related items to tasks.
 */
public class TaskList extends BaseActivityNavigation implements SmartFolderTaskView, GetProjectSettingsView , ConnectivityReceiver.ConnectivityReceiverListener{

    Integer Folder_Criteria_Id;
    String Folder_Name;
    Integer Folder_Number;
    ActionMode actionMode;
    List<SmartFolderTaskDetail> selectList;
    List<SmartFolderTaskDetail> selectListQuantityOnly;
    List<SmartFolderTaskDetail> selectListTemp;
    List<SmartFolderTaskDetail> updateSelectListToDb;
    DB db;
    String AttachType = "";
    String Str_User = "";
    String foldernameStr = "";
    int folderId=0;
    SharedPreferences sharedpreferences;
    TransparentProgressDialog pd;
    SharedPreferences.Editor editor;
    CommonService commonService;

    /**
     * Opens bulk quantity update with only the quantity-tracked selection. This screen is
     * finished, so going back will not return to it.
     */
    private void goToOnlineBulkUpdateQty() {
        Log.d("kur",""+selectListQuantityOnly.size());
        Intent in=new Intent(TaskList.this, BulkUpdateQuantity.class);
        // The cast only passes if the list's runtime class implements Serializable; otherwise it
        // throws ClassCastException before the activity starts.
        in.putExtra("selectListTask", (Serializable) selectListQuantityOnly);
        in.putExtra("Folder_Name", Folder_Name);
        in.putExtra("Folder_Number", Folder_Number);
        in.putExtra("Folder_Criteria_id", Folder_Criteria_Id);
        startActivity(in);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /**
     * Asks for a folder name, suggesting names already in folder_table. On OK it records the
     * folder and writes every selected task into task_list_table under that name. Existing rows
     * are updated and new ones inserted.
     */
    private void populateFolderDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(TaskList.this);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        final View mView = LayoutInflater.from(TaskList.this).inflate(R.layout.customview, viewGroup, false);
        mBuilder.setView(mView);
        final AlertDialog alertDialog = mBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Only the Cancel and OK buttons close the dialog, so the action mode is always ended or
        // kept on purpose.
        alertDialog.setCancelable(false);
        alertDialog.show();

        final CustomAutoCompleteTextView acTextView = mView.findViewById(R.id.autoTextView);
        List<String> test = new ArrayList<String>();
        String query="select * from folder_table";
        List<OfflineFolder> fav_data = db.getAllFolderLabels(query);
        test.clear();
        for(int i=0;i<fav_data.size();i++){
            test.add(fav_data.get(i).getFolderName());
        }

        // Remove duplicate folder names
        Set<String> hs = new HashSet<>();
        // HashSet keeps no order, so the suggestions appear in no set order.
        hs.addAll(test);
        test.clear();
        test.addAll(hs);


        ArrayAdapter adapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_autocomplete,test);
        // Suggestions filter from the first typed character; touching the field shows the full
        // list.
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);

        acTextView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                acTextView.showDropDown();
                // Returning false lets the touch carry on to normal handling, so focus and the
                // cursor still work.
                return false;
            }
        });

        Button cancel = mView.findViewById(R.id.buttonCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionMode != null) {
                    actionMode.finish();
                }
                alertDialog.dismiss();
            }
        });

        Button ok = mView.findViewById(R.id.buttonOk);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                foldernameStr = acTextView.getText().toString();
                // Next folder id, kept across launches; the first folder saved gets 0.
                folderId = sharedpreferences.getInt("folderIdShared", 0);
                // Only an exactly empty name is rejected. The dialog stays open so the user can
                // type one.
                if(foldernameStr.equalsIgnoreCase("")){
                    commonService.showToast(getResources().getString(R.string.Str_empty_folder_name),TaskList.this);
                }else{
                    alertDialog.dismiss();
                    Log.d("rrr", ""+selectList.size());

                    // Uses a 12-hour clock with an AM/PM marker in the device locale. This text is
                    // stored as DownloadedOn for every task saved in this pass.
                    SimpleDateFormat sdfLead = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
                    String currDateLead = sdfLead.format(new Date());

                    // A separate DB instance opened here; it hides the field for the rest of this
                    // handler.
                    DB db=new DB(getApplicationContext());
                    db.openDatabase();
                    Str_User=sharedpreferences.getString("Login",null);
                    // A folder_table row is written on every OK, even when the name is already
                    // listed. Duplicates are only collapsed when the suggestions are built.
                    db.insertRow(new String[]{"id", "FolderName"}, new String[]{String.valueOf(folderId), foldernameStr}, "folder_table");
                    // Increment after the insert and persist, e.g. stored 3 gives this row id 3
                    // and stores 4 for the next folder.
                    folderId++;
                    editor = sharedpreferences.edit();
                    editor.putInt("folderIdShared", folderId);
                    editor.apply();

                    // Tasks already stored offline decide, per selected task, between update and
                    // insert.
                    List<SmartFolderTaskDetail> fav_data = db.getAllSmartFolderTaskLabels();
                    if (fav_data.size() > 0) {
                        updateSelectListToDb.clear();
                        for (int j = 0; j < selectList.size(); j++) {
                            for (int i = 0; i < fav_data.size(); i++) {
                                // TaskIDs are compared as text, so the match does not depend on
                                // how either side holds the id.
                                if(("" + fav_data.get(i).getTaskID()).equalsIgnoreCase("" + selectList.get(j).getTaskID())){
                                    // Tasks collected here are excluded from the insert pass
                                    // below. A task that matches several stored rows is added once
                                    // per match.
                                    updateSelectListToDb.add(selectList.get(j));

                                    // Rewrites the stored row keyed by TaskID and moves it to this
                                    // folder, which is kept in the json_str column.
                                    // ForcastQuantity and ProjectId are not in this column list,
                                    // so they keep their stored values. EarnedQuantityOriginal is
                                    // reset to the current earned quantity.
                                    db.updateRow(new String[]{
                                                    "TaskID",
                                                    "TaskName",
                                                    "BudgedtedQuantity",
                                                    "EarnedQuantity",
                                                    "RemainingQuantity",
                                                    "TaskObjectNo",
                                                    "WBSLevelCode",
                                                    "WBSLevelDescription",
                                                    "TaskUom",
                                                    "TaskPercentageCompletion",
                                                    "LoginName",
                                                    "ReservedDocNumber",
                                                    "TaskStatus",
                                                    "ProjectNumber",
                                                    "ProgressCapturedAs",
                                                    "DownloadedOn",
                                                    "EarnedQuantityOriginal",
                                                    "json_str"
                                            },
                                            new String[]{
                                                    String.valueOf(selectList.get(j).getTaskID()),
                                                    selectList.get(j).getTaskObjectNo(),
                                                    String.valueOf(selectList.get(j).getBudgedtedQuantity()),
                                                    String.valueOf(selectList.get(j).getEarnedQuantity()),
                                                    String.valueOf(selectList.get(j).getRemainingQuantity()),
                                                    selectList.get(j).getTaskObjectNo(),
                                                    selectList.get(j).getWBSLevelCode(),
                                                    selectList.get(j).getWBSLevelDescription(),
                                                    String.valueOf(selectList.get(j).getTaskUom()),
                                                    String.valueOf(selectList.get(j).getTaskPercentageCompletion()),
                                                    Str_User,
                                                    selectList.get(j).getReservedDocNumber(),
                                                    selectList.get(j).getTaskStatus(),
                                                    selectList.get(j).getProjectNumber(),
                                                    ""+selectList.get(j).getProgressCapturedAs(),
                                                    currDateLead,
                                                    String.valueOf(selectList.get(j).getEarnedQuantity()),
                                                    foldernameStr
                                            }, "" + selectList.get(j).getTaskID(), "task_list_table");
                                }
                            }
                        }

                        if (updateSelectListToDb.size() >= 0) {
                            selectListTemp.clear();
                            selectListTemp.addAll(selectList);

                            // Relies on SmartFolderTaskDetail equality. The matched entries are
                            // the same objects taken from selectList, so what remains is the tasks
                            // with no stored row.
                            selectListTemp.removeAll(updateSelectListToDb);


                            // Only tasks not found in task_list_table reach this insert, which
                            // also writes ForcastQuantity and ProjectId.
                            for (int k = 0; k < selectListTemp.size(); k++) { // new insert
                                db.insertRow(new String[]{
                                                "TaskID",
                                                "TaskName",
                                                "BudgedtedQuantity",
                                                "EarnedQuantity",
                                                "RemainingQuantity",
                                                "TaskObjectNo",
                                                "WBSLevelCode",
                                                "WBSLevelDescription",
                                                "TaskUom",
                                                "TaskPercentageCompletion",
                                                "LoginName",
                                                "ReservedDocNumber",
                                                "TaskStatus",
                                                "ProjectNumber",
                                                "ProgressCapturedAs",
                                                "ForcastQuantity",
                                                "DownloadedOn",
                                                "EarnedQuantityOriginal",
                                                "json_str",
                                                "ProjectId",
                                        },
                                        new String[]{
                                                String.valueOf(selectListTemp.get(k).getTaskID()),
                                                selectListTemp.get(k).getTaskObjectNo(),
                                                String.valueOf(selectListTemp.get(k).getBudgedtedQuantity()),
                                                String.valueOf(selectListTemp.get(k).getEarnedQuantity()),
                                                String.valueOf(selectListTemp.get(k).getRemainingQuantity()),
                                                selectListTemp.get(k).getTaskObjectNo(),
                                                selectListTemp.get(k).getWBSLevelCode(),
                                                selectListTemp.get(k).getWBSLevelDescription(),
                                                String.valueOf(selectListTemp.get(k).getTaskUom()),
                                                String.valueOf(selectListTemp.get(k).getTaskPercentageCompletion()),
                                                Str_User,
                                                selectListTemp.get(k).getReservedDocNumber(),
                                                selectListTemp.get(k).getTaskStatus(),
                                                selectListTemp.get(k).getProjectNumber(),
                                                ""+selectListTemp.get(k).getProgressCapturedAs(),
                                                ""+selectListTemp.get(k).getForcastQuantity(),
                                                currDateLead,
                                                String.valueOf(selectListTemp.get(k).getEarnedQuantity()),
                                                foldernameStr,
                                                String.valueOf(selectListTemp.get(k).getProjectID()),
                                        },"task_list_table");

                            }
                        }
                    } else { //new insert
                        // Nothing stored offline yet, so every selected task is inserted.
                        for (int j = 0; j < selectList.size(); j++) {
                            db.insertRow(new String[]{
                                            "TaskID",
                                            "TaskName",
                                            "BudgedtedQuantity",
                                            "EarnedQuantity",
                                            "RemainingQuantity",
                                            "TaskObjectNo",
                                            "WBSLevelCode",
                                            "WBSLevelDescription",
                                            "TaskUom",
                                            "TaskPercentageCompletion",
                                            "LoginName",
                                            "ReservedDocNumber",
                                            "TaskStatus",
                                            "ProjectNumber",
                                            "ProgressCapturedAs",
                                            "ForcastQuantity",
                                            "DownloadedOn",
                                            "EarnedQuantityOriginal",
                                            "json_str",
                                            "ProjectId",
                                    },
                                    new String[]{
                                            String.valueOf(selectList.get(j).getTaskID()),
                                            selectList.get(j).getTaskObjectNo(),
                                            String.valueOf(selectList.get(j).getBudgedtedQuantity()),
                                            String.valueOf(selectList.get(j).getEarnedQuantity()),
                                            String.valueOf(selectList.get(j).getRemainingQuantity()),
                                            selectList.get(j).getTaskObjectNo(),
                                            selectList.get(j).getWBSLevelCode(),
                                            selectList.get(j).getWBSLevelDescription(),
                                            String.valueOf(selectList.get(j).getTaskUom()),
                                            String.valueOf(selectList.get(j).getTaskPercentageCompletion()),
                                            Str_User,
                                            selectList.get(j).getReservedDocNumber(),
                                            selectList.get(j).getTaskStatus(),
                                            selectList.get(j).getProjectNumber(),
                                            ""+selectList.get(j).getProgressCapturedAs(),
                                            ""+selectList.get(j).getForcastQuantity(),
                                            currDateLead,
                                            String.valueOf(selectList.get(j).getEarnedQuantity()),
                                            foldernameStr,
                                            String.valueOf(selectList.get(j).getProjectID()),
                                    },"task_list_table");
                        }
                    }


                    // Leaves selection mode once the tasks are saved.
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    commonService.showToast(getString(R.string.Str_task_made_offline), TaskList.this);
                    db.openDatabase();
                    Log.d("rrrx", "retrive size: " + db.getAllSmartFolderTaskLabels().size());
                }
            }
        });
    }

    /**
     * For "Document", asks the server for the security configuration of the task id stored as
     * "NewTaskID" (-1 if missing). For any other form, the related item chooser opens only for a
     * real ID, i.e. not -1 or 0. Any exception is logged and swallowed.
     */
    public void callDialog(int ID,String Form){
        try {
            if (Form.equalsIgnoreCase("Document")) {
                List<SelectedObjects> selectedObjectsList = new ArrayList<>();
                SelectedObjects selectedObjects = new SelectedObjects();
                selectedObjects.setObjectId(sharedpreferences.getInt("NewTaskID", -1));
                selectedObjectsList.add(selectedObjects);
                CommonServicePresenter commonServicePresenter = new CommonServicePresenter(TaskList.this);
                commonServicePresenter.getSecurityConfiguration(selectedObjectsList, 1, 16, Form);
                // The progress dialog is shown after the request is issued.
                pd.show();

            } else {
                if (ID != -1 && ID != 0) {
                    ChooserDialogRelatedLink cdd = new ChooserDialogRelatedLink(TaskList.this, Form);
                    cdd.show();
                    cdd.setRelatedItemDialogListener(new RelatedItemDialogListener() {
                        @Override
                        public void relatedItemDialogValue(String ObjectID, String RowID) {
                            editor = sharedpreferences.edit();
                            // The key contains a space; readers must use exactly "Related
                            // Destination".
                            editor.putString("Related Destination", RowID);
                            editor.apply();
                            // Set before asking permissions so the camera path passes this type on
                            // to the camera screen.
                            AttachType= "Related Item Task List";
                            // ObjectID is used as the source, so only the values "device" and
                            // "camera" lead anywhere.
                            permissionStart(ObjectID, RowID);
                        }

                        @Override
                        public void relatedItemDialogError(String message) {

                        }
                    });
                } else {
                    new CommonDialog(TaskList.this, getString(R.string.Str_Document_Addition_Failed_Task)).show();
                }
            }
        }catch (Exception e){
            Log.d("e", e.toString());
        }
    }

    /**
     * Needs both storage and camera permission before offering the attachment chooser. A partial
     * denial that is not permanent does nothing. A permanent denial sends the user to the settings
     * prompt.
     */
    public void permissionStart(final String type) {
        // onSameThread delivers the callbacks on the calling thread, so the dialogs below may
        // touch the UI directly.
        Dexter.withActivity(TaskList.this)
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    final ChooserDialog chooserDialogNotes = new ChooserDialog(TaskList.this,type);
                    chooserDialogNotes.setChooserDialogListener(new ChooserDialogListener() {
                        @Override
                        public void userSelectedAValue(String value) {
                            if(value.equals("Device")){
                                showChooser();
                                // startActivityForResult returns at once, so the type is recorded
                                // before the picker result comes back.
                                AttachType = type;
                            }
                            else{
                                commonService.showToast(value,TaskList.this);
                            }
                        }

                    });
                    chooserDialogNotes.show();
                }

                // check for permanent denial of any permission
                else if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    commonService.showSettingsDialog(TaskList.this);
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Asks again straight away without showing a rationale.
                token.continuePermissionRequest();
            }
        }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Log.d("Error", "Error occurred!");
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Runs the chosen source once both permissions are granted. "device" opens the file picker.
     * "camera" opens the camera screen and closes this one. Any other source does nothing.
     */
    public void permissionStart(final String source, final String RelatedOrDocID) {

        try {
            Dexter.withActivity(TaskList.this)
                    .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    // check if all permissions are granted
                    if (report.areAllPermissionsGranted()) {
                        if (source.equals("device")) {
                            showChooser();
                        }
                        else if (source.equals("camera")) {

                            // Reloads "mypref" into the field before editing, so the Camera_Id
                            // reset goes to that file.
                            sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            editor = sharedpreferences.edit();
                            // Camera_Id starts at 0 for each new camera session.
                            editor.putInt("Camera_Id", 0);
                            editor.apply();
                            Intent in = new Intent(TaskList.this, SmartCameraPage.class);
                            // Carries the AttachType set by the caller; it must be assigned before
                            // this method runs.
                            in.putExtra("Type_Of_Attachment", AttachType);
                            startActivity(in);
                            finish();


                        }
                    }

                    // check for permanent denial of any permission
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        // show alert dialog navigating to Settings
                        commonService.showSettingsDialog(TaskList.this);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).
                    withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Log.d("Error", "Error occurred!");
                        }
                    })
                    .onSameThread()
                    .check();
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Opens the system document picker for one local file of any type. The result arrives under
     * request code 6384, so the result handler must check that same code. If no picker exists, the
     * exception is swallowed and nothing happens.
     */
    public void showChooser() {
        try {
            Intent intenttt = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intenttt.setType("*/*");
            intenttt.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            intenttt.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intenttt.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intenttt, 6384);
        } catch (ActivityNotFoundException ex) {
        }
    }
}
