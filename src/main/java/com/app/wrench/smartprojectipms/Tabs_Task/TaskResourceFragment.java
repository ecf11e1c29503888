/*
 * Lists the users assigned as resources to a task and lets the user add or remove them.
 * onCreateView loads the list through TaskResourcePresenter, and getTaskResouceDetailsResponse
 * gives each entry a random colour from R.array.colorsList before binding it to
 * TaskResourceAdapter, or shows a no-data message if the list is null or empty. A tap on a row's
 * icon toggles that entry in selectList, the selection shared between fragment and adapter that
 * the minus button turns into a removal request. The add button opens SnagFixedByDialog and sends
 * only the picked users who are not already listed. After a successful add or remove,
 * getUpdateTaskResponse clears the shown list and reloads it, and pd stays up until the reload
 * answers.
 */
package com.app.wrench.smartprojectipms.Tabs_Task;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagFixedByDialog;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.interfaces.SnagFixedByListener;
import com.app.wrench.smartprojectipms.model.Wbs.CreateTaskResource;
import com.app.wrench.smartprojectipms.model.Wbs.RemoveTaskResource;
import com.app.wrench.smartprojectipms.model.Wbs.TaskResouceDetailsResponse;
import com.app.wrench.smartprojectipms.model.Wbs.TaskResources;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskRequestInfo;
import com.app.wrench.smartprojectipms.model.Wbs.UpdateTaskResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.presenter.TaskResourcePresenter;
import com.app.wrench.smartprojectipms.view.TaskResourceView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class TaskResourceFragment extends Fragment implements TaskResourceView, View.OnClickListener {


    RecyclerView recycler_task_resources;
    TransparentProgressDialog pd;
    RecyclerView.LayoutManager layoutManager;
    int taskId;
    CommonService commonService;
    TaskResourcePresenter taskResourcePresenter;
    TaskResourceAdapter taskResourceAdapter;
    View view;
    ImageView img_user_add, img_user_minus;
    /**
     * Resources chosen for removal, compared by login name; the adapter edits it on icon taps and
     * the minus button reads it.
     */
    List<TaskResources> selectList;

    /**
     * Preferences file "mypref", which is read for the project id and written before the user
     * dialog opens.
     */
    SharedPreferences sharedpreferences;
    public static final String mypreference = "mypref";
    SharedPreferences.Editor editor;
    public static final String TITLE = MyApplication.getAppContext().getString(R.string.Str_Resources);
    TextView txt_no_data_to_display;

    /**
     * Colour strings that the adapter parses with Color.parseColor for each row's round icon.
     */
    List<String> colors;
    Random rand;

    private static final String TAG = "TaskResourceFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_task_resource, container, false);
        try {
            sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            // Defaults to -1 if the arguments hold no "Task_Id".
            taskId = getArguments().getInt("Task_Id", -1);
            pd = new TransparentProgressDialog(getContext());
            img_user_add = view.findViewById(R.id.img_user_add);
            img_user_minus = view.findViewById(R.id.img_user_minus);
            txt_no_data_to_display = view.findViewById(R.id.txt_no_data_to_display);

            recycler_task_resources = view.findViewById(R.id.recycler_task_resources);
            recycler_task_resources.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext());
            recycler_task_resources.setLayoutManager(layoutManager);

            commonService = new CommonService();
            selectList = new ArrayList<>();

            rand = new Random();

            img_user_add.setOnClickListener(this);
            img_user_minus.setOnClickListener(this);

            colors = Arrays.asList(getResources().getStringArray(R.array.colorsList));

            taskResourcePresenter = new TaskResourcePresenter(this);
            taskResourcePresenter.getTaskResourceDetails(taskId);

            // Dismissed in getTaskResouceDetailsResponse or its error callback.
            pd.show();

        } catch (Exception ex) {
            Log.d(TAG, "onCreateView: " + ex.getMessage());
        }

        return view;
    }

    @Override
    public void getTaskResouceDetailsResponse(TaskResouceDetailsResponse response) {
        try {
            pd.dismiss();
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                // A null list and an empty list both hide the recycler and show the no-data text;
                // the previous adapter is left attached but hidden.
                if (response.getTaskResourceDetails().getTaskResources() == null) {

                    recycler_task_resources.setVisibility(View.GONE);
                    txt_no_data_to_display.setVisibility(View.VISIBLE);


                } else if (response.getTaskResourceDetails().getTaskResources().size() == 0) {
                    recycler_task_resources.setVisibility(View.GONE);
                    txt_no_data_to_display.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < response.getTaskResourceDetails().getTaskResources().size(); i++) {
                        // nextInt(11) yields 0 to 10, so colorsList needs at least 11 entries. For
                        // example, index 10 on a 10-entry array throws, and the exception is
                        // caught and logged, so the list is not shown. Colours are picked again on
                        // every load, so a user's icon colour can change after each reload.
                        int index = rand.nextInt(11);
                        response.getTaskResourceDetails().getTaskResources().get(i).setColor(colors.get(index));
                    }
                    txt_no_data_to_display.setVisibility(View.GONE);
                    recycler_task_resources.setVisibility(View.VISIBLE);
                    // The adapter keeps the response's list object itself, so clearing
                    // taskResourcesList later empties this same list.
                    taskResourceAdapter = new TaskResourceAdapter(response.getTaskResourceDetails().getTaskResources());
                    recycler_task_resources.setAdapter(taskResourceAdapter);
                }

            }
        } catch (Exception ex) {


            Log.d(TAG, "getTaskResouceDetailsResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getTaskResouceDetailsResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception ex) {


            Log.d(TAG, "getTaskResouceDetailsResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void getUpdateTaskResponse(UpdateTaskResponse response, String action) {
        try {
            // On failure pd is dismissed here; on success it stays shown until the reload's
            // response dismisses it.
            if (commonService.showError(response.getErrorMsg(), getContext())) {
                if (action.equalsIgnoreCase("Add User")) {
                    commonService.showToast(getString(R.string.Str_Task_Resources_Added_Successfully), getContext());
                }
                if (action.equalsIgnoreCase("Remove User")) {
                    // The selection is dropped only after a removal, because the removed users
                    // will no longer be in the list.
                    selectList.clear();
                    commonService.showToast(getString(R.string.Str_Task_Resources_Removed_Successfully), getContext());
                }

                // Empties the shown rows before the reload; if the reload returns no resources,
                // the adapter is not replaced and keeps this empty list.
                if (taskResourceAdapter != null && taskResourceAdapter.taskResourcesList != null) {
                    taskResourceAdapter.taskResourcesList.clear();
                    taskResourceAdapter.notifyDataSetChanged();
                }


                taskResourcePresenter = new TaskResourcePresenter(this);
                taskResourcePresenter.getTaskResourceDetails(taskId);


            } else {
                pd.dismiss();
            }
        } catch (Exception ex) {
            pd.dismiss();
            Log.d(TAG, "getUpdateTaskResponse: " + ex.getMessage());
        }
    }

    @Override
    public void getUpdateTaskResponseError(String message) {
        try {
            pd.dismiss();
        } catch (Exception ex) {
            Log.d(TAG, "getUpdateTaskResponseError: " + ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.img_user_add:
                    if (commonService.checkConnection()) {
                        // Stores "userProjCheckd" as "true" in the preferences before the dialog
                        // opens.
                        editor = sharedpreferences.edit();
                        editor.putString("userProjCheckd", "true");
                        editor.apply();
                        // Passes the project id saved under "TaskResourceTabProject" as a string,
                        // or "-2" when none is stored, with the mode "TaskResource".
                        final SnagFixedByDialog searchProjectsDialog = new SnagFixedByDialog(getContext(),
                                null, getString(R.string.Str_Search_Users), null, sharedpreferences.getInt("TaskResourceTabProject", -2) + "", null, null, "TaskResource");
                        searchProjectsDialog.setCancelable(true);
                        searchProjectsDialog.setCanceledOnTouchOutside(false);
                        searchProjectsDialog.show();

                        // The listener receives the users picked in the dialog and builds one add
                        // request from them.
                        searchProjectsDialog.setSnagFixedByListener(new SnagFixedByListener() {
                            @Override
                            public void snagFixedByValueSelected(List<GetUserListResponse> getUserList) {

                                List<CreateTaskResource> selectedList = new ArrayList<>();

                                for (int i = 0; i < getUserList.size(); i++) {
                                    int usertList;
                                    if (taskResourceAdapter != null) {
                                        // Only users not already assigned to the task are added
                                        for (usertList = 0; usertList < taskResourceAdapter.taskResourcesList.size(); usertList++) {
                                            if (taskResourceAdapter.taskResourcesList.get(usertList).getLoginName().equals(getUserList.get(i).getLoginName())) {
                                                break;
                                            }
                                        }
                                        // The loop reaches the list size only when no break
                                        // happened. For example, with 3 listed rows and no
                                        // login-name match, usertList ends at 3, which equals
                                        // size, so the user is added.
                                        if (usertList == taskResourceAdapter.taskResourcesList.size()) {
                                            CreateTaskResource createTaskResource = new CreateTaskResource();
                                            createTaskResource.setLoginName(getUserList.get(i).getLoginName());
                                            createTaskResource.setProcessId(1);
                                            selectedList.add(createTaskResource);
                                        }
                                    } else {
                                        CreateTaskResource createTaskResource = new CreateTaskResource();
                                        createTaskResource.setLoginName(getUserList.get(i).getLoginName());
                                        createTaskResource.setProcessId(1);
                                        selectedList.add(createTaskResource);
                                    }
                                }
                                // Sends nothing when every picked user is already assigned.
                                if (selectedList.size() > 0) {
                                    List<UpdateTaskRequestInfo> updateTaskRequestInfoList = new ArrayList<>();
                                    UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
                                    // The task-level process id is sent as the string "1", while
                                    // each resource entry uses the int 1.
                                    updateTaskRequestInfo.setProcessId("1");
                                    updateTaskRequestInfo.setTaskId(taskId + "");
                                    updateTaskRequestInfoList.add(updateTaskRequestInfo);


                                    taskResourcePresenter = new TaskResourcePresenter(TaskResourceFragment.this);
                                    // The removal list is null for an add, and the action text
                                    // "Add User" comes back to getUpdateTaskResponse to pick the
                                    // toast.
                                    taskResourcePresenter.updateTaskResources(updateTaskRequestInfoList, selectedList, null, "Add User");
                                    pd.show();
                                }

                            }
                        });

                    }
                    break;
                case R.id.img_user_minus:
                    if (commonService.checkConnection()) {
                        // An empty selection only shows a toast and sends nothing.
                        if (selectList.size() == 0) {
                            commonService.showToast(getString(R.string.Str_Please_Select_A_Resource_And_Try_Again), getContext());
                        } else if (commonService.checkConnection()) {
                            List<RemoveTaskResource> removeTaskResources = new ArrayList<>();
                            for (int i = 0; i < selectList.size(); i++) {

                                RemoveTaskResource removeTaskResource = new RemoveTaskResource();
                                // Each selected resource is sent by login name alone.
                                removeTaskResource.setLoginName(selectList.get(i).getLoginName());
                                removeTaskResource.setProcessId(1);
                                removeTaskResources.add(removeTaskResource);
                            }
                            List<UpdateTaskRequestInfo> updateTaskRequestInfos = new ArrayList<>();
                            UpdateTaskRequestInfo updateTaskRequestInfo = new UpdateTaskRequestInfo();
                            updateTaskRequestInfo.setProcessId("1");
                            updateTaskRequestInfo.setTaskId(taskId + "");
                            updateTaskRequestInfos.add(updateTaskRequestInfo);
                            taskResourcePresenter = new TaskResourcePresenter(this);
                            // The add list is null for a removal, and "Remove User" makes
                            // getUpdateTaskResponse clear selectList on success.
                            taskResourcePresenter.updateTaskResources(updateTaskRequestInfos, null, removeTaskResources, "Remove User");
                            pd.show();
                        }
                    }

                    break;
            }
        } catch (Exception ex) {
            Log.d(TAG, "onClick: " + ex.getMessage());
        }
    }

    /**
     * Binds each resource to a row with login name, user name and a round icon, and toggles the
     * fragment's selectList when the icon is tapped.
     */
    private class TaskResourceAdapter extends RecyclerView.Adapter<TaskResourceAdapter.ViewHolder> {

        /**
         * Replaced by the list passed to the constructor.
         */
        List<TaskResources> taskResourcesList = new ArrayList();


        public TaskResourceAdapter(List<TaskResources> taskResourcesList) {
            this.taskResourcesList = taskResourcesList;
        }

        @NonNull
        @Override
        public TaskResourceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_resource_row, parent, false);
            return new TaskResourceAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TaskResourceAdapter.ViewHolder holder, int position) {
            holder.txt_login_name.setText(taskResourcesList.get(position).getLoginName());
            holder.txt_user_name.setText(taskResourcesList.get(position).getUserName());
            // Rows are not recycled, so each holder only ever shows the row it was first bound to.
            holder.setIsRecyclable(false);
            // The icon shows the uppercased first letter of the user name on a circle in the row's
            // colour, which needs a non-empty user name and a colour string that Color.parseColor
            // accepts.
            TextDrawable drawOne = TextDrawable.builder()
                    .beginConfig()
                    .bold()
                    .toUpperCase()
                    .endConfig()
                    .buildRound(taskResourcesList.get(position).getUserName().substring(0, 1), Color.parseColor(taskResourcesList.get(position).getColor()));
            holder.list_item_genre_icon.setImageDrawable(drawOne);

            // Rows whose login name is in selectList get the selection background and a tick icon
            // in place of the initial.
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).getLoginName().equals(taskResourcesList.get(position).getLoginName())) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    TextDrawable textDrawable = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(taskResourcesList.get(position).getColor()));
                    holder.list_item_genre_icon.setImageDrawable(textDrawable);
                }
            }

            // The click handler captures this row's position; after each toggle every row is
            // rebound.
            holder.list_item_genre_icon.setOnClickListener(view -> {
                int i;
                for (i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getLoginName().equals(taskResourcesList.get(position).getLoginName())) {
                        break;
                    }
                }
                // If no entry matched, i equals the size and the row is added to the selection;
                // otherwise the matched entry is deselected.
                if (i == selectList.size()) {
                    selectList.add(taskResourcesList.get(position));
                } else {
                    // Replace the deselected entry with a placeholder, then drop all placeholders
                    selectList.remove(i);
                    selectList.add(i, null);
                }
                while (selectList.remove(null)) ;
                // Rebinds every row so that backgrounds and icons match the updated selection.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return taskResourcesList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView list_item_genre_icon;
            TextView txt_user_name, txt_login_name;

            public ViewHolder(View itemView) {
                super(itemView);
                list_item_genre_icon = itemView.findViewById(R.id.list_item_genre_icon);
                txt_user_name = itemView.findViewById(R.id.txt_user_name);
                txt_login_name = itemView.findViewById(R.id.txt_login_name);
            }
        }
    }


}
