package com.app.wrench.smartprojectipms;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.fileChooser.FileUtils;
import com.app.wrench.smartprojectipms.holder.MyViewHolder3;
import com.app.wrench.smartprojectipms.model.Documents.SelectedObjects;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskRuleDetailsResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.ObjectInfoRequest;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SmartFolderTaskView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskList extends BaseActivityNavigation implements SmartFolderTaskView, GetProjectSettingsView, ConnectivityReceiver.ConnectivityReceiverListener {
    TaskListAdapter taskListAdapter;
    List<String> folderNameList;
    Integer Folder_Criteria_Id;
    ArrayList<SmartFolderTaskDetail> smartFolderTaskDetails_list;
    DB db;
    List<SmartFolderTaskDetail> offlineFolderList;
    List<Integer> taskListTemp;
    CommonService commonService;
    String AttachType = "";
    List<SmartFolderTaskDetail> updateBulkProgressTableList;
    List<Integer> taskListWithOfflineData;
    ActionMode actionMode;
    int selectionCount = 0;
    List<SmartFolderTaskDetail> selectList;
    List<SmartFolderTaskDetail> selectListBackUp;
    Boolean actionModeStatus = false;
    List<SmartFolderTaskDetail> selectListQuantityOnly, selectListQuantityCompletedTask, selectListQuantityOnlyTemp, differentProjectIdQuantityOnly;
    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;
    String Str_User = "";
    int obj_type, projectSettingCounter = 0, obj_sub_type;
    boolean diffProjectId = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            // file chooser request
            case 6384:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        try {
                            Uri uri = data.getData();
                            Log.d("Error", "Uri = " + uri.toString());
                            try {
                                // Get the file path from the URI
                                final String path = FileUtils.getPath(this, uri).replaceAll("\\p{C}", "/");
                                String type = "";
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                // Everything after the last dot is the extension. For
                                // "/sdcard/a.JPG", extension is ".JPG", typeName is "JPG", and the
                                // lookup uses "jpg". A path with no dot throws here and ends in
                                // the catch.
                                String extension = path.substring(path.lastIndexOf("."));
                                String typeName = extension.substring(1, extension.length());
                                // An extension with no known MIME type leaves type null. Line 82
                                // then throws, the catch logs it, and no upload happens.
                                type = mime.getMimeTypeFromExtension(typeName.toLowerCase());
                                Log.d("type", "" + type);
                                // The URI is stored before branching, so it is saved for both the
                                // image and the upload path.
                                editor = sharedpreferences.edit();
                                editor.putString("PhotoEditingImageUri", uri.toString());
                                editor.apply();
                                if (type.toLowerCase().startsWith("image")) {
                                    Intent intent = new Intent(TaskList.this, PhotoEditing.class);
                                    intent.putExtra("image_url", path);
                                    intent.putExtra("image_from", "DocumentList");
                                    intent.putExtra("Type_Of_Attachment", AttachType);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter, R.anim.exit);
                                    // After the photo editor is launched, this activity closes.
                                    this.finish();

                                } else
                                    commonService.uploadDocumentNewApi(this, path, AttachType, sharedpreferences.getInt("Document_geno_key", -1), obj_type, obj_sub_type);
                            } catch (Exception e) {
                                Log.d("Error", "File select error");
                            }
                        } catch (Exception e) {
                            Log.d("e", e.toString());
                        }
                    }
                    break;
                }
        }
        // The super call runs for every request code, including codes other than 6384.
        super.onActivityResult(requestCode, resultCode, data);
    }

    class MyActionModeCallbackTask implements ActionMode.Callback {

        // called when the action mode is created; startActionMode() was called
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.task_list_action_bar_menu, menu);
            menu.findItem(R.id.actionbar_bulk_qty).setVisible(true);
            menu.findItem(R.id.actionbar_offline).setVisible(true);
            // Folder_Criteria_Id is unboxed here, so it must be set before action mode starts. The
            // forward item is shown only for criteria id 10.
            if (Folder_Criteria_Id == 10)
                menu.findItem(R.id.actionbar_workflow_forward).setVisible(true);
            // The drawer stays locked while action mode is open. onDestroyActionMode unlocks it.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            return true;
        }

        // called each time the action mode is shown; nothing to update
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false means the menu is not changed each time it is shown.
            return false;
        }

        // called when the user selects a context menu item
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            try {
                switch (item.getItemId()) {
                    case R.id.actionbar_bulk_qty:
                        // These lists are shared fields, so they are cleared on every click.
                        // Otherwise an earlier selection would carry over.
                        selectListQuantityOnly.clear();
                        selectListQuantityCompletedTask.clear();
                        selectListQuantityOnlyTemp.clear();
                        differentProjectIdQuantityOnly.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            // A null progressCapturedAs throws here, and the outer catch logs it.
                            if (selectList.get(i).getProgressCapturedAs().intValue() == EnumeratorValues.ProgressMeasuredIn.Quantity.getProgressMeasuredIn()) {
                                selectListQuantityOnlyTemp.add(selectList.get(i));
                            }
                        }


                        for (int i = 0; i < selectListQuantityOnlyTemp.size(); i++) {
                            // The project of the first quantity task is the reference. For
                            // example, projects [5, 5, 7] put two tasks in selectListQuantityOnly
                            // and one in differentProjectIdQuantityOnly.
                            if (selectListQuantityOnlyTemp.get(i).getProjectID().equals(selectListQuantityOnlyTemp.get(0).getProjectID())) {
                                selectListQuantityOnly.add(selectListQuantityOnlyTemp.get(i));
                            } else {
                                differentProjectIdQuantityOnly.add(selectListQuantityOnlyTemp.get(i));
                            }
                        }


                        // One quantity task from a second project empties the whole quantity list.
                        // That sends the flow to the else branch below, where diffProjectId stops
                        // a second alert from showing. The OK button here ends action mode.
                        if (differentProjectIdQuantityOnly.size() > 0) {
                            selectListQuantityOnly.clear();
                            diffProjectId = true;
                            AlertDialog.Builder builder = new AlertDialog.Builder(TaskList.this);
                            builder.setTitle(R.string.Str_alert);
                            builder.setMessage(R.string.Str_Please_Select_Tasks_From_A_Same_Project);
                            builder.setCancelable(false);
                            builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (actionMode != null) {
                                        actionMode.finish();
                                    }
                                }
                            });
                            builder.show();
                        } else {
                            diffProjectId = false;
                        }


                        if (selectListQuantityOnly.size() > 0) {
                            // Some selected tasks are not quantity tasks, so the user confirms
                            // first. Yes goes on only when online. This path has no offline
                            // fallback.
                            if (selectListQuantityOnly.size() < selectList.size()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(TaskList.this);
                                builder.setTitle(R.string.Str_alert);
                                builder.setMessage(R.string.Str_non_quantity_task_validation);
                                builder.setNegativeButton(R.string.Str_no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton(R.string.Str_yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (commonService.checkConnection()) {
                                            callProjectSettigsPresenter("online");
                                        }
                                    }
                                });
                                builder.show();
                            } else {
                                // selectListQuantityOnly is drawn from selectList, so here the
                                // sizes are always equal.
                                if (selectListQuantityOnly.size() == selectList.size()) {
                                    if (commonService.checkConnection()) {
                                        callProjectSettigsPresenter("online");
                                    }
                                }
                            }
                        } else {
                            if (selectListQuantityOnly.size() == 0 && !diffProjectId) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(TaskList.this);
                                builder.setTitle(R.string.Str_alert);
                                builder.setMessage(R.string.Str_operation_fail_non_qty_task);
                                builder.setPositiveButton(R.string.Str_OK, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }
                        break;

                    case R.id.actionbar_offline:
                        // The old list is emptied before the field is replaced by the database
                        // result.
                        offlineFolderList.clear();
                        offlineFolderList = db.getAllSmartFolderTaskLabels();
                        Collections.sort(offlineFolderList);
                        taskListTemp.clear();
                        for (int i = 0; i < offlineFolderList.size(); i++) {
                            for (int j = 0; j < selectList.size(); j++) {
                                // Task ids are matched as strings. A task stored under several
                                // folder labels is added once per label, so taskListTemp can hold
                                // duplicates.
                                if (offlineFolderList.get(i).getTaskID().toString().equalsIgnoreCase(selectList.get(j).getTaskID().toString())) {
                                    taskListTemp.add(offlineFolderList.get(i).getTaskID());
                                }
                            }
                        }

                        taskListWithOfflineData.clear();
                        for (int i = 0; i < taskListTemp.size(); i++) {
                            String selectQuery = "SELECT  * FROM update_bulk_progress_table where TaskID = '"
                                    + String.valueOf(taskListTemp.get(i)) + "' ";

                            updateBulkProgressTableList = db.getAllUpdateBulkProgressLabels(selectQuery);
                            // Only the task id of the first matching row is recorded.
                            if (updateBulkProgressTableList.size() > 0) {
                                taskListWithOfflineData.add(updateBulkProgressTableList.get(0).getTaskID());
                            }
                        }

                        folderNameList.clear();

                        for (int i = 0; i < offlineFolderList.size(); i++) {
                            if (offlineFolderList.get(i).getFolderName() != null && !offlineFolderList.get(i).getFolderName().equalsIgnoreCase("")) {
                                folderNameList.add(offlineFolderList.get(i).getFolderName());
                            }

                        }
                        // Running the names through a HashSet removes duplicate folder names.
                        // Their order is not kept.
                        Set<String> hs = new HashSet<>(folderNameList);
                        folderNameList.clear();
                        folderNameList.addAll(hs);
                        // This snapshot is taken because onDestroyActionMode clears selectList, so
                        // code that runs later on the offline path cannot rely on selectList.
                        selectListBackUp.clear();
                        selectListBackUp.addAll(selectList);
                        // Leftover bulk-quantity state is reset so it cannot affect the offline
                        // settings call.
                        selectListQuantityOnlyTemp.clear();
                        differentProjectIdQuantityOnly.clear();
                        diffProjectId = false;
                        callProjectSettigsPresenter("offline");
                        break;

                    case R.id.actionbar_send:
                        // Login and token are read fresh from "mypref" for each send.
                        sharedpreferences = MyApplication.getAppContext().getSharedPreferences("mypref", MODE_PRIVATE);
                        Str_User = sharedpreferences.getString("Login", null);

                        String Str_Token = sharedpreferences.getString("Token", null);

                        ObjectInfoRequest objectInfoRequest = new ObjectInfoRequest();
                        List<SelectedObjects> selectedObjectsList = new ArrayList<SelectedObjects>();
                        SelectedObjects selectedObjects = null;
                        for (int i = 0; i < selectList.size(); i++) {
                            selectedObjects = new SelectedObjects();
                            selectedObjects.setObjectId(selectList.get(i).getTaskID());
                            selectedObjects.setRoutingSubId(selectList.get(i).getRoutingSubId());
                            selectedObjects.setRoutingId(selectList.get(i).getRoutingId());
                            selectedObjects.setRunId(selectList.get(i).getRunId());
                            selectedObjectsList.add(selectedObjects);
                        }
                        objectInfoRequest.setObjectIds(selectedObjectsList);
                        objectInfoRequest.setObjectType(1);
                        objectInfoRequest.setLoginName(Str_User);
                        objectInfoRequest.setToken(Str_Token);
                        commonService.startWorkflow(TaskList.this, objectInfoRequest, 1);
                        break;

                    case R.id.actionbar_workflow_forward:
                        List<SelectedObjects> selectedObjectsList1 = new ArrayList<SelectedObjects>();
                        for (int i = 0; i < selectList.size(); i++) {
                            selectedObjects = new SelectedObjects();
                            selectedObjects.setObjectId(selectList.get(i).getTaskID());
                            selectedObjects.setRoutingId(selectList.get(i).getRoutingId());
                            selectedObjects.setRoutingSubId(selectList.get(i).getRoutingSubId());
                            selectedObjects.setRunId(selectList.get(i).getRunId());
                            selectedObjectsList1.add(selectedObjects);
                        }
                        for (int i = 0; i < selectList.size(); i++) {
                            // Null project ids become -2 before line 305 unboxes them into an int,
                            // which would otherwise throw. This changes the task objects in
                            // selectList themselves.
                            if (selectList.get(i).getProjectID() == null) {
                                selectList.get(i).setProjectID(-2);
                            }
                        }
                        // A single task always goes forward with its own project id.
                        if (selectList.size() == 1) {
                            commonService.startWorkflowForward(TaskList.this, selectedObjectsList1, EnumeratorValues.ObjectType.TASK.getObjectType(), (selectList.get(0).getProjectID()));
                        } else {
                            boolean same_project = true;
                            int first_value = selectList.get(0).getProjectID();
                            for (int i = 1; i < selectList.size(); i++) {
                                // Each Integer is unboxed and compared by value against the first
                                // task's project.
                                if (first_value != selectList.get(i).getProjectID()) {
                                    same_project = false;
                                }
                            }
                            if (same_project) {
                                commonService.startWorkflowForward(TaskList.this, selectedObjectsList1, EnumeratorValues.ObjectType.TASK.getObjectType(), (selectList.get(0).getProjectID()));
                            } else {
                                // Mixed projects pass -2, the same value given to tasks with no
                                // project.
                                commonService.startWorkflowForward(TaskList.this, selectedObjectsList1, EnumeratorValues.ObjectType.TASK.getObjectType(), -2);
                            }
                        }

                        // Only the forward action ends action mode here. The other actions leave
                        // it open.
                        clearActionMode();

                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
            // Returning false reports the item as not handled. Any exception above is only logged.
            return false;
        }

        // called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {

            try {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                actionModeStatus = false;
                // Adapter marks are cleared only when something was selected. The counters and the
                // list are reset in every case.
                if (selectionCount != 0) {
                    taskListAdapter.clearSelections();
                }
                selectionCount = 0;
                selectList.clear();
                // projectSettingCounter starts from zero again for the next action mode.
                projectSettingCounter = 0;
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }
    }


    @Override
    public void taskRuleDetailsError(String error) {
    }

    @Override
    public void taskRuleDetailsView(TaskRuleDetailsResponse taskRuleDetailsResponse) {
    }


    public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<SmartFolderTaskDetail> smartFolderTaskDetails_list;

        SparseBooleanArray expandState = new SparseBooleanArray();
        SparseBooleanArray markState = new SparseBooleanArray();
        /**
         * markState holds the selection marks, and clearSelections resets only markState.
         * expandState and markColor survive it.
         */
        SparseBooleanArray markColor = new SparseBooleanArray();
        ArrayList<Integer> colorList = new ArrayList<>();
        int status;

        /**
         * This constructor leaves the list null, so addTaskList then throws, and the exception is
         * caught and logged.
         */
        public TaskListAdapter() {
        }

        public TaskListAdapter(List<SmartFolderTaskDetail> TaskList) {
            // The adapter keeps the passed list itself, so addTaskList also grows the caller's
            // list.
            this.smartFolderTaskDetails_list = TaskList;

        }

        public void clearSelections() {
            try {
                markState.clear();
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }


        public void addTaskList(ArrayList<SmartFolderTaskDetail> smartFolderTaskDetails) {
            try {
                for (SmartFolderTaskDetail item : smartFolderTaskDetails) {
                    smartFolderTaskDetails_list.add(item);
                }
                // The full data set is refreshed, not just the appended range.
                notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("e", e.toString());
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.task_list_item_one_header, parent, false);

            // Every row uses the same header layout, whatever viewType is passed.
            return new MyViewHolder3(view);
        }

    }




}
