package com.app.wrench.smartprojectipms;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.database.DB;
import com.app.wrench.smartprojectipms.model.Offline.OfflineFolder;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.widget.CustomAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the distinct offline folder names from folder_table, sorted. Tapping a folder opens its
 * task list, and a long press offers delete or rename.
 */
public class OfflineFolderActivity extends BaseActivityNavigation {
    ActionBar actionbar;
    OfflineFolderAdapter offlineFolderAdapter;
    LinearLayoutManager layoutManager;
    RecyclerView offline_folder_list_recycler_view;
    DB db;
    LinearLayout ln_nodata;
    RelativeLayout rl_search;
    TextView search_name_tv;
    List<SmartFolderTaskDetail> tempList,listRead,offlineFolderList;
    List<Integer> taskIdList;
    List<String> folderNameList;
    List<String> tempOfflineList;
    TransparentProgressDialog pd;
    SearchView search;
    CommonService commonService;
    String fromWhere="",foldernameStr="";
    List<OfflineFolder> folderNameFrmTableList;
    List<OfflineFolder> retrieveOfflineList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_folder);
        // fromWhere controls whether the up arrow shows, whether the drawer is locked, and where
        // onBackPressed sends the user.
        fromWhere = sharedpreferences.getString("fromWhere","");
        actionbar = getSupportActionBar();

        // When opened from the offline home page, the up arrow is hidden and the drawer is locked
        // closed. Back is then the way out, and it returns to OfflineHomePage.
        if (fromWhere.equalsIgnoreCase("offlineHomePage")){
            actionbar.setDisplayHomeAsUpEnabled(false);
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        else{
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        commonService = new CommonService();
        pd = new TransparentProgressDialog(OfflineFolderActivity.this);
        db = new DB(getApplicationContext());
        db.openDatabase();
        initView();
        folderNameList = new ArrayList<>();
        tempList = new ArrayList<>();
        listRead = new ArrayList<>();
        taskIdList = new ArrayList<>();
        // Read all smart folder tasks from the database
        offlineFolderList = new ArrayList<>();
        // The ArrayList created above is replaced by the database result. Rename later matches the
        // old folder name against this list, which is reloaded after each rename.
        offlineFolderList = db.getAllSmartFolderTaskLabels();

        // Initialize the list of folder names
        folderNameFrmTableList = new ArrayList<>();
        // Initialize temporary list for offline data
        tempOfflineList = new ArrayList<>();
        // Initialize list for retrieved offline folder data
        retrieveOfflineList = new ArrayList<>();
        // Read all folder labels from the database
        folderNameFrmTableList = db.getAllFolderLabels("select * from folder_table");
        // Log size of the folder name list for debugging purposes
        Log.d("eee", folderNameFrmTableList.size() + "");
        Collections.sort(offlineFolderList);
        folderNameList.clear();
        // Iterate through the folder names list and add non-null and non-empty names
        for (int k = 0; k < folderNameFrmTableList.size(); k++) {
            // Null and exactly empty names are skipped. A name made only of spaces still passes
            // and is listed.
            if (folderNameFrmTableList.get(k).getFolderName() != null && !folderNameFrmTableList.get(k).getFolderName().equalsIgnoreCase("")) {
                folderNameList.add(folderNameFrmTableList.get(k).getFolderName());
            }
        }

        // Convert the list of folder names into a set to remove duplicates
        HashSet hs = new HashSet();
        // The duplicate removal is case-sensitive, so "Site" and "site" both stay listed. Rename
        // also moves only the tasks whose folder name matches exactly.
        hs.addAll(folderNameList);

        // Refilling from the HashSet loses any order, so the list must be sorted again before it
        // is shown.
        folderNameList.clear();
        folderNameList.addAll(hs);

        // Sort the folder names list alphabetically
        Collections.sort(folderNameList);

        // Instantiate the adapter with the sorted folder names list
        offlineFolderAdapter = new OfflineFolderAdapter(folderNameList);

        // Set the adapter to the RecyclerView
        offline_folder_list_recycler_view.setAdapter(offlineFolderAdapter);

        // Notify the adapter of data set change
        offlineFolderAdapter.notifyDataSetChanged();

        // Check if there is no data to display
        checkNoData(folderNameList);

    }

    @Override
    public void onBackPressed() {
        // Call the superclass's onBackPressed method to handle the default behavior
        super.onBackPressed();

        // If the previous activity was the online home page
        if (fromWhere.equalsIgnoreCase("onlineHomePage")){
            // Navigate back to the online home page
            Intent intent1 = new Intent(OfflineFolderActivity.this, HomePage.class);
            // NEW_TASK with CLEAR_TASK starts the home page as the only activity in a fresh task.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);
            ActivityCompat.finishAffinity(this); // Finish this activity and the ones below it with the same affinity
            overridePendingTransition(R.anim.enter2, R.anim.exit2); // Apply custom transition animation
            finish();
        }
        // If the previous activity was the offline home page
        else if (fromWhere.equalsIgnoreCase("offlineHomePage")){
            // Navigate back to the offline home page
            Intent intent1 = new Intent(OfflineFolderActivity.this, OfflineHomePage.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent1);
            ActivityCompat.finishAffinity(this); // Finish this activity and the ones below it with the same affinity
            overridePendingTransition(R.anim.enter2, R.anim.exit2); // Apply custom transition animation
            finish();
        }
    }
    /**
     * Toggles the list and the no-data view only when the list's state must change. The two stay
     * opposite only if the layout starts them opposite.
     */
    private void checkNoData(List<String> responseList1) {
        // Check if the response list is empty
        if (responseList1.size() == 0) {
            // If the recycler view is not already hidden, hide it
            if (offline_folder_list_recycler_view.getVisibility() != View.GONE) {
                offline_folder_list_recycler_view.setVisibility(View.GONE); // Hide the recycler view
                ln_nodata.setVisibility(View.VISIBLE); // Show a no-data message or view
            }
        } else {
            // If the recycler view is hidden, show it
            if (offline_folder_list_recycler_view.getVisibility() == View.GONE) {
                offline_folder_list_recycler_view.setVisibility(View.VISIBLE); // Show the recycler view
                ln_nodata.setVisibility(View.GONE); // Hide the no-data message or view
            }
        }
    }


    /**
     * Must run before the adapter is set, because it assigns offline_folder_list_recycler_view.
     */
    private void initView() {
        // Initialize views
        ln_nodata = findViewById(R.id.ln_nodata); // Linear layout for displaying no data message
        search_name_tv = findViewById(R.id.search_name_tv); // Text view for search name
        rl_search = findViewById(R.id.rl_search); // Relative layout for search view

        // Set up the layout manager for the RecyclerView
        layoutManager = new LinearLayoutManager(OfflineFolderActivity.this); // Initialize LinearLayoutManager
        offline_folder_list_recycler_view = findViewById(R.id.folder_list_recycler_view); // Find the RecyclerView
        offline_folder_list_recycler_view.setLayoutManager(layoutManager); // Set the LayoutManager for the RecyclerView
    }


    public class OfflineFolderAdapter extends RecyclerView.Adapter<OfflineFolderAdapter.ViewHolder> {
        // Instance variables
        int selectedPosition = -1; // Initialize selectedPosition to -1 (indicating no selection)
        List<String> responseList; // List to hold the response data
        // Constructor to initialize the adapter with a response list
        public OfflineFolderAdapter(List<String> responseList) {
            this.responseList = responseList;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the layout for each item in the RecyclerView
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.offline_folder_row, parent, false);
            // Create and return a new ViewHolder instance
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Set folder name to the TextView
            holder.folder_name_tv.setText(responseList.get(position));

            // Set background color based on whether the item is selected or not
            if (selectedPosition == position) {
                // Rows are recycled, so the background is set on every bind, never only for the
                // selected row.
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            } else {
                holder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            // Construct SQL query to retrieve smart folder task labels
            String query = "SELECT  * FROM task_list_table where json_str = '" + responseList.get(position).replace("'", "''") + "' ";
            // This local list hides the activity field of the same name.
            List<SmartFolderTaskDetail> folderNameFrmTableList = db.getAllSmartFolderTaskLabels(query);

            // Iterate over retrieved smart folder tasks
            holder.flag_img.setVisibility(View.GONE);
            for (int i = 0; i < folderNameFrmTableList.size(); i++) {
                // Construct SQL query to retrieve update bulk progress labels
                String query2 = "SELECT  * FROM update_bulk_progress_table where TaskID = '" + folderNameFrmTableList.get(i).getTaskID() + "' ";
                List<SmartFolderTaskDetail> taskProgressList = db.getAllUpdateBulkProgressLabels(query2);

                // Construct SQL query to retrieve update bulk image labels
                String query3 = "SELECT  * FROM bulk_update_image_table where Taskid = '" + folderNameFrmTableList.get(i).getTaskID() + "' ";
                List<SmartFolderTaskDetail> taskImageList = db.getAllUpdateBulkImageLabels(query3);

                // Check if there is progress or image data associated with the task
                if (taskProgressList.size() > 0 || taskImageList.size() > 0) {
                    // Show flag image
                    holder.flag_img.setVisibility(View.VISIBLE);
                    holder.flag_img.setImageResource(R.drawable.ic_flag);
                }
            }

            // Set click listener for item view
            holder.ln_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set background color to indicate selection
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    // Store selected folder name in shared preferences
                    editor = sharedpreferences.edit();
                    // The chosen folder is handed on through shared preferences under
                    // "folderName", not through the intent. It is written before the next screen
                    // starts.
                    editor.putString("folderName", responseList.get(position));
                    editor.apply();
                    // Start OfflineTaskListActivity
                    Intent intent = new Intent(OfflineFolderActivity.this, OfflineTaskListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                    // This screen is finished, so it does not stay on the back stack under the
                    // task list.
                    finish();
                }
            });

            // Set long click listener for item view
            holder.ln_top.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Show option selection dialog
                    chooseOptionAlertDialog(position);
                    // Update selected position and notify adapter
                    selectedPosition = position;
                    // Rebinding this row applies the highlight. The previously selected row is not
                    // rebound.
                    notifyItemChanged(selectedPosition);
                    return true;
                }
            });
        }

        private void chooseOptionAlertDialog(int position) {
            // Create an AlertDialog Builder
            AlertDialog.Builder builder = new AlertDialog.Builder(OfflineFolderActivity.this);

            // Inflate the custom layout
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(OfflineFolderActivity.this).inflate(R.layout.customview_option_dialog, viewGroup, false);

            // Set the custom layout to the dialog
            builder.setView(dialogView);

            // Create and show the dialog
            final AlertDialog alertDialog = builder.create();
            // Touching outside cannot close this dialog. The exits are delete, edit or the back
            // key.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            // Set key listener for back button press
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back closes the dialog and restarts this activity from its own intent. That
                    // reloads the folders from the database and clears the highlight. Returning
                    // true consumes every key sent to the dialog, not only back.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Dismiss the dialog, finish the activity, and restart the current activity
                        dialog.dismiss();
                        finish();
                        startActivity(getIntent());
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                    return true;
                }
            });

            // Find delete and edit TextViews in the inflated layout
            TextView deleteTv = dialogView.findViewById(R.id.delete_tv);
            TextView editTv = dialogView.findViewById(R.id.edit_tv);

            // Set click listeners for delete and edit TextViews
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss the dialog and show confirmation dialog for delete
                    alertDialog.dismiss();
                    confirmDeleteDialog(position);
                }
            });

            editTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss the dialog and show edit folder dialog
                    alertDialog.dismiss();
                    editFolderAlertDialog(position);
                }
            });
        }

        private void confirmDeleteDialog(int position) {
            // Create an AlertDialog Builder
            AlertDialog.Builder builder = new AlertDialog.Builder(OfflineFolderActivity.this);

            // Set the title and message for the dialog
            builder.setTitle(R.string.Str_alert);
            builder.setMessage(R.string.Str_remove_selected_folder);

            // Set negative button for "No" action
            builder.setNegativeButton(R.string.Str_no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismiss the dialog, finish the activity, and restart it
                    dialog.dismiss();
                    finish();
                    startActivity(getIntent());
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
            });

            // Set positive button for "Yes" action
            builder.setPositiveButton(R.string.Str_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Retrieve tasks associated with the selected folder from the database
                    String query = "SELECT  * FROM task_list_table where json_str = '" + responseList.get(position).replace("'", "''") + "' ";
                    // The task IDs must be read before any row is deleted. Once the task rows are
                    // gone, the folder name can no longer find them.
                    listRead = db.getAllSmartFolderTaskLabels(query);

                    // Prepare a list of task IDs
                    taskIdList.clear();
                    for (int i = 0; i < listRead.size(); i++) {
                        taskIdList.add(listRead.get(i).getTaskID());
                    }

                    // Delete tasks and related data from the database
                    for (int i = 0; i < taskIdList.size(); i++) {
                        // Each task's progress and image rows are removed together with the task.
                        // SQLite column names ignore case, so "TaskID" and "Taskid" name the same
                        // column.
                        db.deleteEntry("" + taskIdList.get(i), "TaskID", "task_list_table");
                        db.deleteEntry("" + taskIdList.get(i), "Taskid", "update_bulk_progress_table");
                        db.deleteEntry("" + taskIdList.get(i), "Taskid", "bulk_update_image_table");
                    }

                    // Delete folder entry from the database
                    retrieveOfflineList.clear();
                    // The list cleared above is then replaced by the query result. Every
                    // folder_table row with this exact name is deleted by its id.
                    retrieveOfflineList = db.getAllFolderLabels("select * from folder_table where FolderName = '" + responseList.get(position).replace("'", "''") + "' ");
                    for (int i = 0; i < retrieveOfflineList.size(); i++) {
                        db.deleteEntry("" + retrieveOfflineList.get(i).getFolderId(), "id", "folder_table");
                    }

                    // Show a toast message indicating successful deletion
                    Toast.makeText(getApplicationContext(), R.string.Str_folder_deletd, Toast.LENGTH_LONG).show();

                    // Restart the activity and dismiss the dialog
                    finish();
                    // Restarting reloads everything from the database instead of patching the
                    // adapter. The toast uses the application context, so it stays visible after
                    // finish().
                    startActivity(getIntent());
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    dialog.dismiss();
                }
            });

            // Set key listener to handle back button press
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Dismiss the dialog, finish the activity, and restart it
                        dialog.dismiss();
                        finish();
                        startActivity(getIntent());
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                    return true;
                }
            });

            // Create and show the dialog
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Touching outside cannot close this dialog. No, back and Yes all restart the
            // activity.
            alertDialog.setCanceledOnTouchOutside(false);
        }

        /**
         * Renames a folder. This updates json_str on its task rows and FolderName on its
         * folder_table rows. The folder is then reloaded without restarting the activity.
         */
        private void editFolderAlertDialog(final int position) {
            // Create an AlertDialog Builder
            AlertDialog.Builder builder = new AlertDialog.Builder(OfflineFolderActivity.this);

            // Inflate the custom layout
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(OfflineFolderActivity.this).inflate(R.layout.customview, viewGroup, false);
            builder.setView(dialogView);

            // Create and show the dialog
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            // Set cancel listener to handle dialog cancellation
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Dismiss the dialog, finish the activity, and restart it
                    dialog.dismiss();
                    finish();
                    startActivity(getIntent());
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
            });

            // Find views in the custom layout
            final CustomAutoCompleteTextView autoTextView = dialogView.findViewById(R.id.autoTextView);
            // Suggestions are the existing folder names. Picking one gives both folders the same
            // name, and the duplicate removal then lists them as one folder.
            ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.custom_autocomplete, folderNameList);
            // Suggestions appear after the first typed character.
            autoTextView.setThreshold(1);
            autoTextView.setAdapter(adapter);
            autoTextView.setText(responseList.get(position));

            Button buttonCancel = dialogView.findViewById(R.id.buttonCancel);
            Button buttonOk = dialogView.findViewById(R.id.buttonOk);

            // Cancel button click listener
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss the dialog, finish the activity, and restart it
                    alertDialog.dismiss();
                    finish();
                    startActivity(getIntent());
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
            });

            // OK button click listener
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Get the new folder name entered by the user
                    foldernameStr = autoTextView.getText().toString();

                    // Check if the folder name is empty
                    if (foldernameStr.equalsIgnoreCase("")) {
                        // Show a toast message indicating that the folder name is empty
                        commonService.showToast(getString(R.string.Str_empty_folder_name), OfflineFolderActivity.this);
                    } else {
                        // Dismiss the dialog
                        alertDialog.dismiss();

                        // Clear temporary lists
                        tempList.clear();
                        tempOfflineList.clear();
                        retrieveOfflineList.clear();

                        // Collect the tasks associated with the old folder name
                        for (int i = 0; i < offlineFolderList.size(); i++) {
                            // The old name is matched exactly against offlineFolderList, so only
                            // tasks of this folder are moved.
                            if (responseList.get(position).equals(offlineFolderList.get(i).getFolderName())) {
                                tempList.add(offlineFolderList.get(i));
                            }
                        }

                        // Update the folder name in the database for those tasks
                        for (int i = 0; i < tempList.size(); i++) {
                            String[] colName = {"json_str"};
                            String[] colData = {foldernameStr};
                            // Each matched task's json_str is set to the new name, so it is listed
                            // under the new folder.
                            db.updateRowDynamicColumnName(colName, colData, "" + tempList.get(i).getTaskID(), "TaskID", "task_list_table");
                        }
                        offlineFolderList = db.getAllSmartFolderTaskLabels();

                        // Collect the old folder name if it exists in the folder table
                        for (int i = 0; i < folderNameFrmTableList.size(); i++) {
                            // One entry is added for each folder_table row that matches. All
                            // entries are the same string, so the set below leaves at most one.
                            if (responseList.get(position).equalsIgnoreCase(folderNameFrmTableList.get(i).getFolderName())) {
                                tempOfflineList.add(responseList.get(position));
                            }
                        }

                        // Remove duplicates from the list of folder names
                        Set<String> list = new HashSet<String>(tempOfflineList);
                        tempOfflineList.clear();
                        tempOfflineList.addAll(list);

                        // Retrieve the folder rows matching the old folder name
                        for (int i = 0; i < tempOfflineList.size(); i++) {
                            // Each pass replaces retrieveOfflineList. That is harmless only
                            // because tempOfflineList holds at most one name. If it is empty, the
                            // list stays as cleared above and no folder row changes.
                            retrieveOfflineList = db.getAllFolderLabels("select * from folder_table where FolderName = '" + tempOfflineList.get(i).replace("'", "''") + "' ");
                        }

                        // Update the folder name in the database
                        for (int i = 0; i < retrieveOfflineList.size(); i++) {
                            String[] colName = {"FolderName"};
                            String[] colData = {foldernameStr};
                            // Folder rows are updated by their id, which leaves other folders
                            // untouched.
                            db.updateRowDynamicColumnName(colName, colData, "" + retrieveOfflineList.get(i).getFolderId(), "id", "folder_table");
                        }

                        // Update the UI with the new folder names
                        folderNameFrmTableList.clear();
                        // The folder list is rebuilt the same way as in onCreate: skip null or
                        // empty names, remove duplicates, then sort.
                        folderNameFrmTableList = db.getAllFolderLabels("select * from folder_table");
                        folderNameList.clear();
                        for (int i = 0; i < folderNameFrmTableList.size(); i++) {
                            if (folderNameFrmTableList.get(i).getFolderName() != null && !folderNameFrmTableList.get(i).getFolderName().equalsIgnoreCase("")) {
                                folderNameList.add(folderNameFrmTableList.get(i).getFolderName());
                            }
                        }

                        // Remove duplicates from the list of folder names
                        Set<String> list1 = new HashSet<String>(folderNameList);
                        folderNameList.clear();
                        folderNameList.addAll(list1);

                        // Sort the list of folder names
                        Collections.sort(folderNameList);

                        // Update the adapter and notify data set change
                        offlineFolderAdapter = new OfflineFolderAdapter(folderNameList);
                        offline_folder_list_recycler_view.setAdapter(offlineFolderAdapter);
                        offlineFolderAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Return the size of the responseList
            return responseList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout ln_top; // Linear layout to display folder details
            TextView folder_name_tv; // TextView for displaying folder name
            ImageView flag_img; // ImageView for displaying flag image

            public ViewHolder(View itemView) {
                super(itemView);

                // Initialize the views for the ViewHolder
                folder_name_tv = itemView.findViewById(R.id.folder_name_tv);
                flag_img = itemView.findViewById(R.id.flag_img);
                ln_top = itemView.findViewById(R.id.ln_top);
            }
        }
    }

}
