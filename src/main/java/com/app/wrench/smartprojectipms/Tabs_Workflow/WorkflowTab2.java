/*
 * A screen for choosing workflow users for one document: users can tick users one by one or all at
 * once, narrow the list with a search box, and send the result on when OK or Cancel is pressed.
 * onCreateView filters the shared static workflowUserDetailsList down to the entries for the
 * document at index documentDisplayCount (and, for parallel stages, for stageId), then copies all
 * of them into the static workflowUserTempList so every listed user starts out selected.
 * workflowUserTempList holds the selection and is shared by the select-all row, the search watcher
 * and each row's click handler. filterList holds the current search hits and is read as "no
 * filter" whenever it is empty. backtoWorkflowTab2 reads the PageFrom argument and then either
 * posts the selection, together with WorkflowTab1's list, as a sticky EventBus event, or starts
 * Workflow again with both lists placed in its static fields.
 */
package com.app.wrench.smartprojectipms.Tabs_Workflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;
import com.app.wrench.smartprojectipms.model.WorkFlow.PreValidatedWorkflowOperationObjectInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A Fragment tab whose nested adapter and holder read and change the fragment's fields directly,
 * so the select-all checkbox and the selection list stay in step with row clicks.
 */
public class WorkflowTab2 extends Fragment {

    RecyclerView workflow_recyclerview_user_tab2;
    CheckBox workflow_user_checkbox3;
    LinearLayout workflow_linear_user_check_box3;
    WorkflowTab2Adapter workflowTab2Adapter;
    LinearLayoutManager layoutManager;
    /**
     * Not assigned anywhere in this class; it is only read in onCreateView, and it may hold
     * entries for several documents and stages.
     */
    public static List<WorkflowUserDetails> workflowUserDetailsList;
    /**
     * The subset of workflowUserDetailsList for the current document, built once per view
     * creation; search always filters this list.
     */
    List<WorkflowUserDetails> workflowUserDetailsListtab2;
    /**
     * Static, so the selection outlives this instance, but onCreateView replaces it with a new
     * list each time a view is created.
     */
    static List<WorkflowUserDetails> workflowUserTempList;
    /**
     * Search hits; empty both before any search and when a search matches nothing, and the code
     * treats both cases as "unfiltered".
     */
    List<WorkflowUserDetails> filterList;
    Button workflow_user_cancel_tab2;
    Button workflow_user_ok_tab2;
    EditText simpleSearchView2;
    /**
     * Index into preValidatedWorkflowOperationObjectInfoList choosing which document's users are
     * shown.
     */
    int documentDisplayCount;
    int stageId;
    /**
     * 1 selects the parallel branch, which also matches on stageId; any other value matches on
     * document only.
     */
    int isParallel;
    CommonService commonService;
    TransparentProgressDialog pd;
    View view;
    List<PreValidatedWorkflowOperationObjectInfo> preValidatedWorkflowOperationObjectInfoList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.user_selection_workflow_tab2, container, false);
        commonService = new CommonService();
        pd = new TransparentProgressDialog(getContext());
        // The arguments must contain this list, and documentDisplayCount must be a valid index
        // into it once workflowUserDetailsList is non-null.
        preValidatedWorkflowOperationObjectInfoList = (ArrayList<PreValidatedWorkflowOperationObjectInfo>) this.getArguments().getSerializable("PreValidatedWorkflowOperationObjectInfo");
        documentDisplayCount = this.getArguments().getInt("documentDisplayCount");
        stageId = this.getArguments().getInt("stageId");
        isParallel = this.getArguments().getInt("isParallel");

        workflow_user_cancel_tab2 = view.findViewById(R.id.workflow_user_cancel_tab2);
        workflow_user_ok_tab2 = view.findViewById(R.id.workflow_user_ok_tab2);
        workflow_recyclerview_user_tab2 = view.findViewById(R.id.workflow_recyclerview_user_tab2);
        workflow_linear_user_check_box3 = view.findViewById(R.id.workflow_linear_user_check_box3);
        workflow_user_checkbox3 = view.findViewById(R.id.workflow_user_checkbox3);
        simpleSearchView2 = view.findViewById(R.id.simpleSearchView2);
        simpleSearchView2.clearFocus();

        workflowUserTempList = new ArrayList<>();
        filterList = new ArrayList<>();

        layoutManager = new LinearLayoutManager(getContext());
        workflow_recyclerview_user_tab2.setLayoutManager(layoutManager);

        workflowUserDetailsListtab2 = new ArrayList<>();
        if(workflowUserDetailsList != null) {
            // Example: with isParallel 1, stageId 3 and the object id of the chosen document, only
            // entries that have both that document id and stage 3 are kept; otherwise every stage
            // of that document is kept.
            if (isParallel == 1) {
                for (int i = 0; i < workflowUserDetailsList.size(); i++) {
                    if (workflowUserDetailsList.get(i).getDocumentId().equals(preValidatedWorkflowOperationObjectInfoList.get(documentDisplayCount).getObjectId()) &&
                            workflowUserDetailsList.get(i).getStageId().equals(stageId)) {
                        workflowUserDetailsListtab2.add(workflowUserDetailsList.get(i));
                    }
                }
            } else {
                for (int i = 0; i < workflowUserDetailsList.size(); i++) {
                    if (workflowUserDetailsList.get(i).getDocumentId().equals(preValidatedWorkflowOperationObjectInfoList.get(documentDisplayCount).getObjectId())) {
                        workflowUserDetailsListtab2.add(workflowUserDetailsList.get(i));
                    }
                }
            }
        }
        Log.d("workflowuserDetailList2", "" + workflowUserDetailsListtab2);
        workflowTab2Adapter = new WorkflowTab2Adapter(workflowUserDetailsListtab2);
        workflow_recyclerview_user_tab2.setAdapter(workflowTab2Adapter);

        // Ticks select-all to agree with the next step, which marks every listed user selected.
        if (workflowUserDetailsListtab2.size() > 0) {
            workflow_user_checkbox3.setChecked(true);
        }

        workflowUserTempList.addAll(workflowUserDetailsListtab2);

        // The whole row acts as the select-all toggle, and the checkbox is set by hand in both
        // branches. The selection is cleared first. If the box was ticked, the list is rebound
        // with nothing selected. Otherwise the visible list (filterList, or the full list when no
        // filter) becomes the whole selection. Example: 5 users with 2 shown by a search; ticking
        // all leaves exactly those 2 selected.
        workflow_linear_user_check_box3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                workflowUserTempList.clear();
                if (workflow_user_checkbox3.isChecked()) {
                    if(filterList.size() == 0) {
                        // A new adapter is built so every row rebinds and reads its checkbox state
                        // from the now-empty selection.
                        workflowTab2Adapter = new WorkflowTab2Adapter(workflowUserDetailsListtab2);
                    } else{
                        workflowTab2Adapter = new WorkflowTab2Adapter(filterList);
                    }
                    workflow_recyclerview_user_tab2.setAdapter(workflowTab2Adapter);
                    workflow_user_checkbox3.setChecked(false);
                } else {
                    if(filterList.size() == 0) {
                        workflowUserTempList.addAll(workflowUserDetailsListtab2);
                        workflowTab2Adapter = new WorkflowTab2Adapter(workflowUserDetailsListtab2);
                    } else{
                        workflowUserTempList.addAll(filterList);
                        workflowTab2Adapter = new WorkflowTab2Adapter(filterList);
                    }
                    workflow_recyclerview_user_tab2.setAdapter(workflowTab2Adapter);
                    workflow_user_checkbox3.setChecked(true);
                }
            }
        });

        simpleSearchView2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Rebuilt from the full list on every keystroke as a case-insensitive substring
                // match on username; empty text matches everyone because contains("") is true.
                filterList.clear();
                String searchText = s.toString().toLowerCase();
                for (int i = 0; i < workflowUserDetailsListtab2.size(); i++) {
                    if (workflowUserDetailsListtab2.get(i).getUsername().toLowerCase().contains(searchText)) {
                        filterList.add(workflowUserDetailsListtab2.get(i));
                    }
                }
                Log.d("val", "" + filterList.size());
                Log.d("val2", "" + workflowUserTempList.size());
                // Select-all is ticked only when every visible user is selected.
                if (filterList.size() == 0) {
                    workflow_user_checkbox3.setChecked(false);
                } else if (filterList.size() == workflowUserTempList.size() && filterList.size() == workflowUserDetailsListtab2.size()) {
                    workflow_user_checkbox3.setChecked(true);
                } else {
                    // Counts matching pairs by login name, ignoring case. Example: 3 hits, 2 of
                    // them selected plus other selected users elsewhere gives count2 = 2, which is
                    // not 3, so the box is unticked.
                    int count2 = 0;
                    for (int i = 0; i < workflowUserTempList.size(); i++) {
                        for (int j = 0; j < filterList.size(); j++) {
                            if (filterList.get(j).getLoginName().equalsIgnoreCase(workflowUserTempList.get(i).getLoginName())) {
                                count2++;
                            }
                        }
                    }
                    Log.d("count", "" + count2);
                    if (count2 == filterList.size() && filterList.size() != 0) {
                        workflow_user_checkbox3.setChecked(true);
                    } else {
                        workflow_user_checkbox3.setChecked(false);
                    }
                }
                // Always binds filterList, so a search with no hits shows an empty list instead of
                // the full one.
                workflowTab2Adapter = new WorkflowTab2Adapter(filterList);
                workflow_recyclerview_user_tab2.setAdapter(workflowTab2Adapter);
                workflowTab2Adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        workflow_user_cancel_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tabButton = "Cancel";
                backtoWorkflowTab2(tabButton);
            }
        });

        workflow_user_ok_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tabButton = "Ok";
                backtoWorkflowTab2(tabButton);
            }
        });

    }

    /**
     * The PageFrom argument must be present. Reassign and Forward behave the same: on any button
     * other than Cancel, they post new list copies of WorkflowTab1's temporary list and the
     * selection as a sticky event, and in every case they close the activity with the exit2/enter2
     * transition.
     */
    public void backtoWorkflowTab2(String tabButton) {
        if (this.getArguments().getString("PageFrom").equalsIgnoreCase("Reassign")) {
            if (!tabButton.equalsIgnoreCase("Cancel")) {
                ArrayList<GetUserListResponse> tab1Data = new ArrayList<>();
                tab1Data.addAll(WorkflowTab1.getUserListResponseListtemp);
                ArrayList<WorkflowUserDetails> tab2Data = new ArrayList<>();
                tab2Data.addAll(workflowUserTempList);
                // Sticky posting keeps the event on the bus after it is posted; the lists are
                // fresh ArrayLists, so later changes to the static lists do not alter what was
                // sent.
                EventBus.getDefault().postSticky(new WorkflowUserTransfer(tab2Data, tab1Data));
                Activity activity = (Activity) getContext();
                activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                activity.finish();
            } else {
                Activity activity = (Activity) getContext();
                activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                activity.finish();
            }
        }
        if (this.getArguments().getString("PageFrom").equalsIgnoreCase("Forward")) {
            if (!tabButton.equalsIgnoreCase("Cancel")) {
                ArrayList<GetUserListResponse> tab1Data = new ArrayList<>();
                tab1Data.addAll(WorkflowTab1.getUserListResponseListtemp);
                ArrayList<WorkflowUserDetails> tab2Data = new ArrayList<>();
                tab2Data.addAll(workflowUserTempList);
                EventBus.getDefault().postSticky(new WorkflowUserTransfer(tab2Data, tab1Data));
                Activity activity = (Activity) getContext();
                activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                activity.finish();
            } else {
                Activity activity = (Activity) getContext();
                activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
                activity.finish();
            }
        }
        // For Workflow, the instance returned by getInstance is finished, and a new Workflow
        // activity is started with the original arguments passed on plus the pressed button as
        // TabButton.
        if (this.getArguments().getString("PageFrom").equalsIgnoreCase("Workflow")) {
            Workflow.getInstance().finish();
            Activity activity = (Activity) getContext();
            ArrayList<GetUserListResponse> tab1Data = new ArrayList<>();
            tab1Data.addAll(WorkflowTab1.getUserListResponseListtemp);
            ArrayList<WorkflowUserDetails> tab2Data = new ArrayList<>();
            tab2Data.addAll(workflowUserTempList);

            Intent intent = new Intent(getContext(), Workflow.class);
            intent.putExtra("OrderId", this.getArguments().getInt("OrderId"));
            intent.putExtra("Object", this.getArguments().getInt("Object"));
            intent.putExtra("workflowOperationType", this.getArguments().getInt("workflowOperationType"));
            intent.putExtra("Button", this.getArguments().getString("Button"));
            intent.putExtra("Previous", this.getArguments().getString("Previous"));
            intent.putExtra("From", this.getArguments().getString("From"));
            intent.putExtra("TabButton", tabButton);
            ArrayList<PreValidatedWorkflowOperationObjectInfo> preWorkflow = new ArrayList<>();
            // The same serialized list read in onCreateView, copied into a new ArrayList before
            // being bundled.
            preWorkflow.addAll((ArrayList<PreValidatedWorkflowOperationObjectInfo>) this.getArguments().getSerializable("PreValidatedWorkflowOperationObjectInfo"));
            Bundle bundle = new Bundle();
            if (!tabButton.equalsIgnoreCase("Cancel")) {
                Workflow.workflowTab1List = tab1Data;
                Workflow.workflowTab2List = tab2Data;
            } else {
                tab1Data.clear();
                Workflow.workflowTab1List = tab1Data;
                Workflow.workflowTab2List = tab2Data;
            }
            bundle.putSerializable("PreValidatedWorkflowOperationObjectInfo", preWorkflow);
            intent.putExtras(bundle);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.exit2, R.anim.enter2);
            activity.finish();
        }
    }

    /**
     * Hides the soft keyboard whenever this tab becomes visible; the try block catches failures
     * such as the view or activity not being set yet, and only logs them.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                Log.e("ba", "setUserVisibleHint: ", e);
            }
        }
    }


    /**
     * Shows one row per user in the list it was built with and keeps no copy, so a
     * filterList-based adapter sees later changes to filterList.
     */
    public class WorkflowTab2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Refers to the list passed to the constructor, which hides the fragment's static field of
         * the same name inside this adapter.
         */
        List<WorkflowUserDetails> workflowUserDetailsList;

        public WorkflowTab2Adapter(List<WorkflowUserDetails> workflowUserDetailsList) {
            this.workflowUserDetailsList = workflowUserDetailsList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            LayoutInflater inflater = LayoutInflater.from(getContext());
            view = inflater.inflate(R.layout.user_selection_workflow_row, parent, false);
            return new WorkflowTab2Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

            final WorkflowTab2Holder workflowTab2Holder = (WorkflowTab2Holder) holder;
            workflowTab2Holder.txt_user_selection_recycler_workflow.setText(workflowUserDetailsList.get(position).getUsername());

            // Holders are recycled, so the checkbox is reset before being ticked when the row's
            // login name matches any selected entry (compared case-sensitively with equals here).
            workflowTab2Holder.checkbox_user_selection_recycler_workflow.setChecked(false);
            for (int i = 0; i < workflowUserTempList.size(); i++) {
                if (workflowUserTempList.get(i).getLoginName().equals(workflowUserDetailsList.get(position).getLoginName())) {
                    workflowTab2Holder.checkbox_user_selection_recycler_workflow.setChecked(true);
                }
            }

            // Toggles this user in the shared selection, then recomputes select-all with the same
            // rules the search watcher uses.
            workflowTab2Holder.user_selection_recycler_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("Hi", "Hello");
                    if (workflowTab2Holder.checkbox_user_selection_recycler_workflow.isChecked()) {
                        workflowTab2Holder.checkbox_user_selection_recycler_workflow.setChecked(false);
                        // replace the deselected user with a null placeholder, then drop the placeholders
                        for (int i = 0; i < workflowUserTempList.size(); i++) {
                            if (workflowUserTempList.get(i).getLoginName().equals(workflowUserDetailsList.get(position).getLoginName())) {
                                workflowUserTempList.remove(i);
                                workflowUserTempList.add(i, null);
                                break;
                            }
                        }
                        while (workflowUserTempList.remove(null)) ;

                        // After a removal with no filter active, select-all is always unticked,
                        // because at least one user is now unselected.
                        if (filterList.size() == 0) {
                            workflow_user_checkbox3.setChecked(false);
                        } else if (filterList.size() == workflowUserTempList.size() && filterList.size() == workflowUserDetailsListtab2.size()) {
                            workflow_user_checkbox3.setChecked(true);
                        } else {
                            int count2 = 0;
                            for (int i = 0; i < workflowUserTempList.size(); i++) {
                                for (int j = 0; j < filterList.size(); j++) {
                                    if (filterList.get(j).getLoginName().equalsIgnoreCase(workflowUserTempList.get(i).getLoginName())) {
                                        count2++;
                                    }
                                }
                            }
                            Log.d("count", "" + count2);
                            if (count2 == filterList.size() && filterList.size() != 0) {
                                workflow_user_checkbox3.setChecked(true);
                            } else {
                                workflow_user_checkbox3.setChecked(false);
                            }
                        }

                    } else {
                        workflowTab2Holder.checkbox_user_selection_recycler_workflow.setChecked(true);
                        // Appended without a duplicate check; this branch runs only when the row's
                        // checkbox showed the user as unselected.
                        workflowUserTempList.add(workflowUserDetailsList.get(position));
                        if (filterList.size() == 0) {
                            // Example: 4 users in the full list and 3 selected; selecting the
                            // fourth makes 4 == 4, so select-all becomes ticked. An empty list
                            // never ticks it.
                            workflow_user_checkbox3.setChecked(workflowUserDetailsListtab2.size() > 0 && workflowUserTempList.size() == workflowUserDetailsListtab2.size());
                        } else if (filterList.size() == workflowUserTempList.size() && filterList.size() == workflowUserDetailsListtab2.size()) {
                            workflow_user_checkbox3.setChecked(true);
                        } else {
                            int count2 = 0;
                            for (int i = 0; i < workflowUserTempList.size(); i++) {
                                for (int j = 0; j < filterList.size(); j++) {
                                    if (filterList.get(j).getLoginName().equalsIgnoreCase(workflowUserTempList.get(i).getLoginName())) {
                                        count2++;
                                    }
                                }
                            }
                            Log.d("count", "" + count2);
                            if (count2 == filterList.size() && filterList.size() != 0) {
                                workflow_user_checkbox3.setChecked(true);
                            } else {
                                workflow_user_checkbox3.setChecked(false);
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return workflowUserDetailsList.size();
        }
    }

    /**
     * Looks up the row's name text, checkbox and clickable layout once, so binding does not repeat
     * findViewById.
     */
    public class WorkflowTab2Holder extends RecyclerView.ViewHolder {

        TextView txt_user_selection_recycler_workflow;
        CheckBox checkbox_user_selection_recycler_workflow;
        LinearLayout user_selection_recycler_row;

        public WorkflowTab2Holder(@NonNull View itemView) {
            super(itemView);
            txt_user_selection_recycler_workflow = itemView.findViewById(R.id.txt_user_selection_recycler_workflow);
            checkbox_user_selection_recycler_workflow = itemView.findViewById(R.id.checkbox_user_selection_recycler_workflow);
            user_selection_recycler_row = itemView.findViewById(R.id.user_selection_recycler_row);
        }
    }
}
