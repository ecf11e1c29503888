/*
 * Shows a searchable, checkable list of users for one workflow step and hands the chosen users
 * back when OK or Cancel is pressed. onCreateView reads the arguments and asks
 * UserSelectionWorkflowPresenter for users, either of the current project or of all projects. The
 * reply arrives in userSelectionUsersAndGroups, which drops users already assigned to the current
 * document and rebuilds the adapter. The static getUserListResponseListtemp holds the checked
 * users and is read and changed by the search watcher, the row clicks, the select-all
 * WorkflowClassAsync task and backtoWorkflowTab1. Every new WorkflowTab1Adapter recomputes the
 * select-all checkbox, dismisses the progress dialog and re-enables the select-all row.
 * backtoWorkflowTab1 returns the selection either as a sticky WorkflowUserTransfer event or
 * through static lists on a newly started Workflow activity, depending on the PageFrom argument.
 */
package com.app.wrench.smartprojectipms.Tabs_Workflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.Workflow;
import com.app.wrench.smartprojectipms.customDataClasses.WorkflowUserDetails;
import com.app.wrench.smartprojectipms.event.WorkflowUserTransfer;
import com.app.wrench.smartprojectipms.model.Utilities.UserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;
import com.app.wrench.smartprojectipms.presenter.UserSelectionWorkflowPresenter;
import com.app.wrench.smartprojectipms.view.UserSelectionWorkflowView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the presenter's replies through the UserSelectionWorkflowView callbacks,
 * userSelectionUsersAndGroups on success and userSelectionUsersAndGroupsError on failure.
 */
public class WorkflowTab1 extends Fragment implements UserSelectionWorkflowView {

    View view;
    /**
     * Users currently checked, shared by this fragment, its adapter, the select-all task and the
     * OK path. Because it is static, every instance sees the same list, and each onCreateView
     * replaces it with an empty one.
     */
    static List<GetUserListResponse> getUserListResponseListtemp;
    /**
     * getUserListResponseList holds the loaded users minus those already assigned, and
     * filteredList holds the subset whose user name matches the search text.
     */
    List<GetUserListResponse> getUserListResponseList, filteredList, getUserListResponseListFilter;
    /**
     * Index into preValidatedWorkflowOperationObjectInfoList that picks the document whose
     * existing assignees are excluded from the list.
     */
    int documentDisplayCount;
    /**
     * Name of the private SharedPreferences file that stores the project-only checkbox state.
     */
    public static final String mypreference = "mypref";
    /**
     * projectId comes from the "OrderId" argument, and a value of 0 or less hides the project
     * filter. isParallel equal to 1 makes the exclusion check also match the stage id.
     */
    int projectId,isParallel;
    LinearLayout linear_complete_condition_user;
    CommonService commonService;
    LinearLayoutManager layoutManager;
    WorkflowTab1Adapter workflowTab1Adapter;
    RecyclerView workflow_recyclerview_user;
    /**
     * workflow_user_checkbox mirrors the project-only filter. workflow_user_checkbox2 is the
     * select-all state and is set by the adapter constructor and by row clicks, never directly by
     * its own row's click.
     */
    CheckBox workflow_user_checkbox, workflow_user_checkbox2;
    LinearLayout workflow_linear_user_check_box,workflow_linear_user_check_box2;
    EditText searchView;
    Button workflow_user_cancel, workflow_user_ok;
    TransparentProgressDialog pd;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    Rect visibleRect = new Rect();
    /**
     * Users already assigned, each tied to a document id and stage id. It must be non-null by the
     * time a user list reply arrives, since the reply handler calls size() on it for every user.
     */
    public static List<WorkflowUserDetails> workflowUserDetailsList;
    List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList;
    /**
     * Compared with each assignee's stage id only when isParallel is 1.
     */
    int stageId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.user_selection_workflow_tab1, container, false);
        commonService = new CommonService();
        // Objects.requireNonNull throws if the fragment has no context, so this view can only be
        // built while attached.
        sharedpreferences = Objects.requireNonNull(getContext()).getSharedPreferences(mypreference, Context.MODE_PRIVATE);

        pd = new TransparentProgressDialog(getContext());
        projectId = getArguments().getInt("OrderId");
        // Must hold more than documentDisplayCount entries, because the reply handler indexes it
        // with that count.
        preValidatedWorkflowOperationObjectInfoList = (ArrayList<PreValidatedWorkflowOperationObjectInfo>) getArguments().getSerializable("PreValidatedWorkflowOperationObjectInfo");
        documentDisplayCount = getArguments().getInt("documentDisplayCount");
        stageId = getArguments().getInt("stageId");
        isParallel = getArguments().getInt("isParallel");
        workflow_user_checkbox = view.findViewById(R.id.workflow_user_checkbox);
        workflow_user_checkbox2 = view.findViewById(R.id.workflow_user_checkbox2);
        workflow_linear_user_check_box = view.findViewById(R.id.workflow_linear_user_check_box);
        linear_complete_condition_user = view.findViewById(R.id.linear_complete_condition_user);
        workflow_linear_user_check_box2 = view.findViewById(R.id.workflow_linear_user_check_box2);
        workflow_recyclerview_user = view.findViewById(R.id.workflow_recyclerview_user);
        workflow_user_cancel = view.findViewById(R.id.workflow_user_cancel);
        workflow_user_ok = view.findViewById(R.id.workflow_user_ok);
        searchView = view.findViewById(R.id.simpleSearchView);
        searchView.clearFocus();
        layoutManager = new LinearLayoutManager(getContext());
        workflow_recyclerview_user.setLayoutManager(layoutManager);
        getUserListResponseList = new ArrayList<>();
        // Resetting the static selection here means every newly created tab starts with nothing
        // checked, even if an earlier instance had a selection.
        getUserListResponseListtemp = new ArrayList<>();
        filteredList = new ArrayList<>();
        getUserListResponseListFilter = new ArrayList<>();


        // With no project the project filter row is hidden and the stored flag is cleared.
        // Otherwise the filter starts on and the flag is set, so the preference always matches the
        // checkbox at start.
        if (projectId<= 0) {
            workflow_linear_user_check_box.setVisibility(View.GONE);
            /*reset PREFERENCE*/
            editor = sharedpreferences.edit();
            editor.putBoolean("WorkflowUserSelectionTabProjectCheckbox", false);
            editor.apply();
        } else {
            workflow_user_checkbox.setChecked(true);
            editor = sharedpreferences.edit();
            editor.putBoolean("WorkflowUserSelectionTabProjectCheckbox", true);
            editor.apply();
        }

        // The presenter calls back into this fragment, so the progress dialog shown before each
        // request is dismissed in the success or error callback.
        final UserSelectionWorkflowPresenter userSelectionWorkflowPresenter = new UserSelectionWorkflowPresenter(this);
        // When offline no request is sent, so the dialog is dismissed at once and the list stays
        // empty.
        if (commonService.checkConnection() == false) {
            commonService.showToast(getString(R.string.Str_Show_Toast_Error), getContext());
            pd.dismiss();
        } else {
            pd.show();
            userSelectionWorkflowPresenter.getUsersAndgroupsPre(projectId, 0);
        }

        // The click is handled on the surrounding row, which flips the checkbox and stored flag
        // together and then reloads. Turning the filter off loads with project 0 and turning it on
        // reloads with projectId.
        workflow_linear_user_check_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (workflow_user_checkbox.isChecked()) {
                    workflow_user_checkbox.setChecked(false);
                    editor = sharedpreferences.edit();
                    editor.putBoolean("WorkflowUserSelectionTabProjectCheckbox", false);
                    editor.apply();
                    if (commonService.checkConnection() == false) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), getContext());
                        pd.dismiss();
                    } else
                    {
                        pd.show();
                        // Load users and user groups of all projects
                        userSelectionWorkflowPresenter.getUsersAndgroupsPre(0, 0);
                    }
                } else {
                    editor = sharedpreferences.edit();
                    editor.putBoolean("WorkflowUserSelectionTabProjectCheckbox", true);
                    editor.apply();
                    workflow_user_checkbox.setChecked(true);
                    if (commonService.checkConnection() == false) {
                        commonService.showToast(getString(R.string.Str_Show_Toast_Error), getContext());
                        pd.dismiss();
                    } else
                    {
                        pd.show();
                        // Load users and user groups of the current project
                        userSelectionWorkflowPresenter.getUsersAndgroupsPre(projectId, 0);
                    }
                }
            }
        });

        // The row stays disabled until the next WorkflowTab1Adapter constructor re-enables it, so
        // a second tap cannot start another task while one is running.
        workflow_linear_user_check_box2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workflow_linear_user_check_box2.setEnabled(false);
                new WorkflowClassAsync().execute();
            }
        });

        searchView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cleared first because the new adapter below sets it again only when every shown
                // row is checked.
                workflow_user_checkbox2.setChecked(false);
                filteredList.clear();
                // Matching is a lowercase substring test on the user name, so "an" matches both
                // "Anna" and "Dan". Empty text matches every user, because contains("") is true,
                // which restores the full list.
                String userTosearch = charSequence.toString().toLowerCase();
                for (int j = 0; j < getUserListResponseList.size(); j++) {
                    if (getUserListResponseList.get(j).getUserName().toLowerCase().contains(userTosearch)) {
                        filteredList.add(getUserListResponseList.get(j));
                    }
                }
                // Unlike the reply handler, this path keeps checked users that fall outside the
                // filter in the static selection, so they are still returned on OK.
                workflowTab1Adapter = new WorkflowTab1Adapter(filteredList);
                workflow_recyclerview_user.setAdapter(workflowTab1Adapter);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set here rather than in onCreateView, since both buttons were looked up there and are
        // certain to exist by now.
        workflow_user_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtoWorkflowTab1("Cancel");
            }
        });
        workflow_user_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backtoWorkflowTab1("Ok");
            }
        });
    }


    /**
     * The argument is "Ok" or "Cancel", compared ignoring case, so any other value follows the OK
     * path. What happens next depends on the PageFrom argument.
     */
    public void backtoWorkflowTab1(String cancel) {
        // Any exception, such as a missing PageFrom (getString returns null) or a context that is
        // not an Activity, is only logged, and the screen stays open.
        try {
            if (getArguments().getString("PageFrom").equalsIgnoreCase("Reassign")) {
                if (!cancel.equalsIgnoreCase("Cancel")) {
                    // Copies are made so that later clear() or addAll() calls on the static lists
                    // do not change what has already been handed over.
                    ArrayList<GetUserListResponse> getUserListResponseList = new ArrayList<>();
                    getUserListResponseList.addAll(WorkflowTab1.getUserListResponseListtemp);
                    ArrayList<WorkflowUserDetails> workflowUserDetailsList = new ArrayList<>();
                    workflowUserDetailsList.addAll(WorkflowTab2.workflowUserTempList);
                    // postSticky keeps the last event of this type, so a subscriber that registers
                    // after this activity finishes still receives it.
                    EventBus.getDefault().postSticky(new WorkflowUserTransfer(workflowUserDetailsList, getUserListResponseList));
                    Activity activity = (Activity) getContext();
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                } else {
                    Activity activity = (Activity) getContext();
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }
            }
            // Same steps as the Reassign branch. The three PageFrom checks are independent ifs,
            // but a PageFrom value can match only one of them.
            if (getArguments().getString("PageFrom").equalsIgnoreCase("Forward")) {
                if (!cancel.equalsIgnoreCase("Cancel")) {
                    ArrayList<GetUserListResponse> getUserListResponseList = new ArrayList<>();
                    getUserListResponseList.addAll(WorkflowTab1.getUserListResponseListtemp);
                    ArrayList<WorkflowUserDetails> workflowUserDetailsList = new ArrayList<>();
                    workflowUserDetailsList.addAll(WorkflowTab2.workflowUserTempList);
                    EventBus.getDefault().postSticky(new WorkflowUserTransfer(workflowUserDetailsList, getUserListResponseList));
                    Activity activity = (Activity) getContext();
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                } else {
                    Activity activity = (Activity) getContext();
                    activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                    activity.finish();
                }
            }
            if (getArguments().getString("PageFrom").equalsIgnoreCase("Workflow")) {
                // The existing Workflow screen is closed before a new one is started with the same
                // extras, so only one stays on the back stack.
                Workflow.getInstance().finish();
                Activity activity = (Activity) getContext();
                ArrayList<GetUserListResponse> getUserListResponseList = new ArrayList<>();
                getUserListResponseList.addAll(WorkflowTab1.getUserListResponseListtemp);
                ArrayList<WorkflowUserDetails> workflowUserDetailsList = new ArrayList<>();
                workflowUserDetailsList.addAll(WorkflowTab2.workflowUserTempList);
                Intent intent = new Intent(getContext(), Workflow.class);
                intent.putExtra("OrderId", getArguments().getInt("OrderId"));
                intent.putExtra("Object", getArguments().getInt("Object"));
                intent.putExtra("workflowOperationType", getArguments().getInt("workflowOperationType"));
                intent.putExtra("Button", getArguments().getString("Button"));
                intent.putExtra("Previous", getArguments().getString("Previous"));
                intent.putExtra("From", getArguments().getString("From"));
                // Passes "Ok" or "Cancel" on so the new Workflow screen can tell how this tab was
                // left.
                intent.putExtra("TabButton", cancel);
                ArrayList<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList = new ArrayList<>();
                // Throws if the argument is absent, which lands in the catch below.
                preValidatedWorkflowOperationObjectInfoList.addAll((ArrayList<PreValidatedWorkflowOperationObjectInfo>) getArguments().getSerializable("PreValidatedWorkflowOperationObjectInfo"));

                Bundle args = new Bundle();
                // On OK both static Workflow lists receive the copies. On Cancel the user list is
                // emptied, but the tab 2 list is still handed over as it is.
                if (!cancel.equalsIgnoreCase("Cancel")) {
                    Workflow.workflowTab1List = getUserListResponseList;
                    Workflow.workflowTab2List = workflowUserDetailsList;
                } else {
                    getUserListResponseList.clear();
                    Workflow.workflowTab1List = getUserListResponseList;
                    Workflow.workflowTab2List = workflowUserDetailsList;
                }
                args.putSerializable("PreValidatedWorkflowOperationObjectInfo", preValidatedWorkflowOperationObjectInfoList);
                intent.putExtras(args);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                activity.finish();
            }
        } catch (Exception e) {
            Log.d("back", "backtoWorkflowTab1: ");
        }
    }


    /**
     * Rebuilds getUserListResponseList from the reply, skipping users already assigned to the
     * current document. It then prunes the selection to the users that can be seen and rebuilds
     * the adapter, which in turn sets the select-all box.
     */
    @Override
    public void userSelectionUsersAndGroups(UserListResponse response) {
        getUserListResponseList.clear();
        for (int i = 0; i < response.getUserListResponseCollection().size(); i++) {
            //If preselcted user is parallel
            if (isParallel == 1) {
                int j = 0;
                for (; j < workflowUserDetailsList.size(); j++) {
                    if (workflowUserDetailsList.get(j).getLoginName().equals(response.getUserListResponseCollection().get(i).getLoginName()) &&
                            workflowUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfoList.get(documentDisplayCount).getObjectId())
                            && workflowUserDetailsList.get(j).getStageId() == stageId
                    ) {
                        break;
                    }
                }
                // j reaches the size only when the loop finished without a break, meaning no
                // matching assignee was found, so the user is kept.
                if (j == workflowUserDetailsList.size()) {
                    getUserListResponseList.add(response.getUserListResponseCollection().get(i));
                }
            }else{
                //If preselcted user is not parallel
                int j = 0;
                for (; j < workflowUserDetailsList.size(); j++) {
                    if (workflowUserDetailsList.get(j).getLoginName().equals(response.getUserListResponseCollection().get(i).getLoginName()) &&
                            workflowUserDetailsList.get(j).getDocumentId().equals(preValidatedWorkflowOperationObjectInfoList.get(documentDisplayCount).getObjectId())
                    ) {
                        break;
                    }
                }
                if (j == workflowUserDetailsList.size()) {
                    getUserListResponseList.add(response.getUserListResponseCollection().get(i));
                }
            }
        }
      /* To if search view has any data added to update the check box*/
        if (!searchView.getText().toString().trim().equalsIgnoreCase("")) {
            filteredList.clear();
            String userTosearch = searchView.getText().toString().toLowerCase();
            for (int j = 0; j < getUserListResponseList.size(); j++) {
                if (getUserListResponseList.get(j).getUserName().toLowerCase().contains(userTosearch)) {
                    filteredList.add(getUserListResponseList.get(j));
                }
            }
            // Drop checked users that are not in the filtered list
            for (int i = 0; i < getUserListResponseListtemp.size(); i++) {
                int j = 0;
                for (; j < filteredList.size(); j++) {
                    if (getUserListResponseListtemp.get(i).getLoginName().equalsIgnoreCase(filteredList.get(j).getLoginName())) {
                        break;
                    }
                }
                if (j == filteredList.size()) {
                    // The match is replaced with a null placeholder instead of being removed, so
                    // later entries keep their indexes and i stays valid. The while loop below
                    // strips every placeholder. For example, [A, B, C] with B unmatched becomes
                    // [A, null, C] and then [A, C].
                    getUserListResponseListtemp.remove(i);
                    getUserListResponseListtemp.add(i, null);
                }
            }
            while (getUserListResponseListtemp.remove(null)) {
            }


            // Reset before the new adapter decides whether every shown row is checked.
            workflow_user_checkbox2.setChecked(false);
            workflowTab1Adapter = new WorkflowTab1Adapter(filteredList);
            workflow_recyclerview_user.setAdapter(workflowTab1Adapter);
        } else {
            // Drop checked users that are no longer in the list
            for (int i = 0; i < getUserListResponseListtemp.size(); i++) {
                int j = 0;
                for (; j < getUserListResponseList.size(); j++) {
                    if (getUserListResponseListtemp.get(i).getLoginName().equalsIgnoreCase(getUserListResponseList.get(j).getLoginName())) {
                        break;
                    }
                }
                if (j == getUserListResponseList.size()) {
                    getUserListResponseListtemp.remove(i);
                    getUserListResponseListtemp.add(i, null);
                }
            }
            while (getUserListResponseListtemp.remove(null)) {
            }
            workflow_user_checkbox2.setChecked(false);
            workflowTab1Adapter = new WorkflowTab1Adapter(getUserListResponseList);
            workflow_recyclerview_user.setAdapter(workflowTab1Adapter);
        }
        // The adapter constructor has usually dismissed the dialog already, so this call covers
        // any remaining case.
        pd.dismiss();
    }

    @Override
    public void userSelectionUsersAndGroupsError(String onError) {
        pd.dismiss();
    }

    /**
     * Makes the completion-condition layout visible.
     */
    public void showLayout() {

        linear_complete_condition_user.setVisibility(View.VISIBLE);
    }

    /*RecyclerAdapter*/
    public class WorkflowTab1Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The caller's list is kept by reference, not copied, so the rows reflect that list's
         * contents.
         */
        List<GetUserListResponse> getUserListResponseList;
        /**
         * Checked users that appear among this adapter's rows. Row clicks compare its size with
         * the row count to keep the select-all box correct.
         */
        List<GetUserListResponse> getGetUserListResponseListRecycler = new ArrayList<>();

        public WorkflowTab1Adapter(List<GetUserListResponse> getUserListResponseList) {

            this.getUserListResponseList = getUserListResponseList;
            getGetUserListResponseListRecycler.clear();
            // A checked user is added once for every row with the same login name, so the count
            // reflects checked rows that can be seen.
            for (int x = 0; x < getUserListResponseListtemp.size(); x++) {
                for (int y = 0; y < getUserListResponseList.size(); y++) {
                    if (getUserListResponseList.get(y).getLoginName().equals(getUserListResponseListtemp.get(x).getLoginName())) {
                        getGetUserListResponseListRecycler.add(getUserListResponseListtemp.get(x));
                    }
                }
            }
            // Every shown row checked, for example 3 rows with 3 checked, turns select-all on. An
            // empty list leaves it off, because the count is zero.
            if (this.getUserListResponseList.size() == getGetUserListResponseListRecycler.size() && getGetUserListResponseListRecycler.size() != 0) {
                workflow_user_checkbox2.setChecked(true);
            } else {
                workflow_user_checkbox2.setChecked(false);
            }

            if (pd.isShowing())
                pd.dismiss();

            // Re-enables the select-all row that its click handler disabled, which ends one
            // WorkflowClassAsync cycle.
            workflow_linear_user_check_box2.setEnabled(true);

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.user_selection_workflow_row, parent, false);
            return new WorkflowTab1Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WorkflowTab1Holder workflowTab1Holder = (WorkflowTab1Holder) holder;
            // Holders are recycled, so the checkbox is cleared first and then set only when the
            // row's login is in the shared selection.
            workflowTab1Holder.txt_user_selection_recycler_workflow.setText(getUserListResponseList.get(position).getUserName());

            workflowTab1Holder.checkbox_user_selection_recycler_workflow.setChecked(false);
            for (int j = 0; j < getUserListResponseListtemp.size(); j++) {

                if (getUserListResponseListtemp.get(j).getLoginName().equalsIgnoreCase(getUserListResponseList.get(position).getLoginName())) {
                    workflowTab1Holder.checkbox_user_selection_recycler_workflow.setChecked(true);
                }

            }
            // A tap anywhere on the row toggles the checkbox and keeps both the shared selection
            // and this adapter's checked list in step.
            workflowTab1Holder.user_selection_recycler_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (workflowTab1Holder.checkbox_user_selection_recycler_workflow.isChecked()) {
                        workflowTab1Holder.checkbox_user_selection_recycler_workflow.setChecked(false);
                        // Every selected entry with this login, compared ignoring case, is
                        // replaced by null so indexes stay stable, and the while loop below
                        // removes the placeholders.
                        for (int i = 0; i < getUserListResponseListtemp.size(); i++) {

                            if (getUserListResponseListtemp.get(i).getLoginName().equalsIgnoreCase(getUserListResponseList.get(position).getLoginName())) {
                                getUserListResponseListtemp.remove(i);
                                getUserListResponseListtemp.add(i, null);

                            }

                        }
                        while (getUserListResponseListtemp.remove(null)) {
                        }
                        for (int x = 0; x < getGetUserListResponseListRecycler.size(); x++) {

                            if (getGetUserListResponseListRecycler.get(x).getLoginName().equalsIgnoreCase(getUserListResponseList.get(position).getLoginName())) {

                                getGetUserListResponseListRecycler.remove(x);
                                getGetUserListResponseListRecycler.add(x, null);
                            }
                        }
                        while (getGetUserListResponseListRecycler.remove(null)) {
                        }
                        // Unchecking any row means not all rows are checked, so select-all is
                        // turned off.
                        if (getGetUserListResponseListRecycler.size() != getUserListResponseList.size()) {
                            workflow_user_checkbox2.setChecked(false);
                        }
                    } else {
                        workflowTab1Holder.checkbox_user_selection_recycler_workflow.setChecked(true);
                        // Adds the row to both lists. For example, with 4 rows and 3 already
                        // checked, the fourth tap makes both counts 4 and turns select-all on.
                        getUserListResponseListtemp.add(getUserListResponseList.get(position));
                        getGetUserListResponseListRecycler.add(getUserListResponseList.get(position));
                        if (getGetUserListResponseListRecycler.size() == getUserListResponseList.size()) {
                            workflow_user_checkbox2.setChecked(true);
                        }
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return getUserListResponseList.size();
        }
    }

    /*Recycler Holder*/
    public class WorkflowTab1Holder extends RecyclerView.ViewHolder {
        TextView txt_user_selection_recycler_workflow;
        CheckBox checkbox_user_selection_recycler_workflow;
        LinearLayout user_selection_recycler_row;

        /**
         * Each row view's widgets are looked up once here, so binding does not search the view
         * tree again.
         */
        public WorkflowTab1Holder(@NonNull View itemView) {
            super(itemView);

            txt_user_selection_recycler_workflow = itemView.findViewById(R.id.txt_user_selection_recycler_workflow);
            checkbox_user_selection_recycler_workflow = itemView.findViewById(R.id.checkbox_user_selection_recycler_workflow);
            user_selection_recycler_row = itemView.findViewById(R.id.user_selection_recycler_row);

        }
    }


    //workflow user Check_Box AsyncTask
    public class WorkflowClassAsync extends AsyncTask<String, Void, Void> {
        /**
         * These fields shadow the fragment's fields of the same names, so inside the task
         * getUserListResponseListtemp means the working copy, not the static selection.
         */
        List<GetUserListResponse> workflowClassUserList, filteredList, getUserListResponseListtemp;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
            workflowClassUserList = new ArrayList<>();
            filteredList = new ArrayList<>();
            // Works on a copy, and the static selection is replaced in one step in onPostExecute
            // on the main thread.
            getUserListResponseListtemp = new ArrayList<>(WorkflowTab1.getUserListResponseListtemp);
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The select-all state at tap time decides the action. If checked, every visible user
            // is removed from the selection. If unchecked, every visible user is selected.
            if (workflow_user_checkbox2.isChecked()) {

                if (!searchView.getText().toString().trim().equalsIgnoreCase("")) {
                    //If anything written in search view
                    filteredList.clear();
                    String userTosearch = searchView.getText().toString().toLowerCase();
                    for (int i = 0; i < getUserListResponseList.size(); i++) {
                        if (getUserListResponseList.get(i).getUserName().toLowerCase().contains(userTosearch)) {
                            filteredList.add(getUserListResponseList.get(i));
                        }
                    }
                    // Deselects every checked user that is currently visible, using the same null
                    // placeholder removal as elsewhere, and leaves hidden selections in place.
                    for (int i = 0; i < getUserListResponseListtemp.size(); i++) {
                        for (int j = 0; j < filteredList.size(); j++) {
                            if (filteredList.get(j).getLoginName().equalsIgnoreCase(getUserListResponseListtemp.get(i).getLoginName())) {
                                getUserListResponseListtemp.remove(i);
                                getUserListResponseListtemp.add(i, null);
                                break;
                            }
                        }
                    }

                    while (getUserListResponseListtemp.remove(null)) {
                    }
                    // The rows shown afterwards are the filtered users, and the new adapter finds
                    // none checked, so select-all ends up off.
                    workflowClassUserList = filteredList;
                } else {
                    //When the search text is empty
                    for (int i = 0; i < getUserListResponseListtemp.size(); i++) {
                        for (int j = 0; j < getUserListResponseList.size(); j++) {
                            if (getUserListResponseList.get(j).getLoginName().equalsIgnoreCase(getUserListResponseListtemp.get(i).getLoginName())) {
                                getUserListResponseListtemp.remove(i);
                                getUserListResponseListtemp.add(i, null);
                                break;
                            }
                        }
                    }
                    while (getUserListResponseListtemp.remove(null)) {
                    }
                    workflowClassUserList = getUserListResponseList;
                }
            } else {
                //checkbox is uncheck
                if (!searchView.getText().toString().trim().equalsIgnoreCase("")) {
                    //If anything written in the cases of search view
                    filteredList.clear();
                    String userTosearch = searchView.getText().toString().toLowerCase();
                    for (int j = 0; j < getUserListResponseList.size(); j++) {
                        if (getUserListResponseList.get(j).getUserName().toLowerCase().contains(userTosearch)) {
                            filteredList.add(getUserListResponseList.get(j));
                        }
                    }
                    for (int i = 0; i < getUserListResponseListtemp.size(); i++) {
                        for (int j = 0; j < filteredList.size(); j++) {
                            if (filteredList.get(j).getLoginName().equalsIgnoreCase(getUserListResponseListtemp.get(i).getLoginName())) {
                                getUserListResponseListtemp.remove(i);
                                getUserListResponseListtemp.add(i, null);
                                break;
                            }
                        }
                    }
                    while (getUserListResponseListtemp.remove(null)) {
                    }
                    // Visible users are removed first and then re-added, so each appears once. For
                    // example, a selection of [A] with [A, B] visible becomes [] and then [A, B].
                    getUserListResponseListtemp.addAll(filteredList);
                    workflowClassUserList = filteredList;
                } else {
                    //When the search text is empty
                    for (int i = 0; i < getUserListResponseListtemp.size(); i++) {
                        for (int j = 0; j < getUserListResponseList.size(); j++) {
                            if (getUserListResponseList.get(j).getLoginName().equalsIgnoreCase(getUserListResponseListtemp.get(i).getLoginName())) {
                                getUserListResponseListtemp.remove(i);
                                getUserListResponseListtemp.add(i, null);
                                break;
                            }
                        }
                    }
                    while (getUserListResponseListtemp.remove(null)) {
                    }
                    // Selects every loaded user without duplicates, and keeps selections that are
                    // no longer in the loaded list.
                    getUserListResponseListtemp.addAll(getUserListResponseList);
                    workflowClassUserList = getUserListResponseList;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The static list is cleared and refilled rather than replaced, so every holder of a
            // reference to it sees the new selection.
            WorkflowTab1.getUserListResponseListtemp.clear();
            WorkflowTab1.getUserListResponseListtemp.addAll(getUserListResponseListtemp);
            // The new adapter recomputes the select-all box from the updated selection and
            // re-enables the select-all row.
            workflowTab1Adapter = new WorkflowTab1Adapter(workflowClassUserList);
            workflow_recyclerview_user.setAdapter(workflowTab1Adapter);
            pd.dismiss();
        }
    }


    /**
     * When this tab becomes visible, any open soft keyboard is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)  {
            try {
                // The hint can arrive before onCreateView has set view, and in that case there is
                // no window token to use.
                if(view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } catch( Exception e ) {
                Log.e( "ba", "setUserVisibleHint: ", e );
            }
        }
    }

}
