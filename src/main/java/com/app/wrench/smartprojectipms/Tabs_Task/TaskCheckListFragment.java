/*
 * Shows the checklist history of one task as a filter panel, a list of stage iterations, a list of
 * attached checklists and a tree of checklist items. Data arrives in three chained phases through
 * one presenter callback, told apart by a type string: "" loads the headers and picks a default
 * revision and stage, "stageIterations" builds the iteration and attached lists, and
 * "loadCheckList" builds the item tree. The current revision, stage, date and selected row
 * positions live in fields that every later request reads, so each phase depends on the ones
 * before it having run. A separate request fetches triggered checklists, stores them in shared
 * preferences and opens CheckListActivity.
 */
package com.app.wrench.smartprojectipms.Tabs_Task;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.CheckListActivity;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.MyApplication;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList.CheckListAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList.CheckListDetailCustom;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList.CheckListHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList.StageIterationCustom;
import com.app.wrench.smartprojectipms.holder.CheckListDetailDialogHolder;
import com.app.wrench.smartprojectipms.interfaces.TaskChecklistFragmentView;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.ProcessDetail;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view, receiving every response callback, and as the one click handler
 * for its views, which onClick dispatches by view id.
 */
public class TaskCheckListFragment extends Fragment implements TaskChecklistFragmentView, View.OnClickListener {

    private static final String TAG = "TaskCheckListFragment";
    /**
     * Name of the private preferences file where getCheckedTriggeredListResponse stores the
     * triggered checklist JSON.
     */
    public static final String mypreference = "mypref";
    View view;

    //GLOBAL
    CommonService commonService;

    SharedPreferences.Editor editor;
    SharedPreferences sharedpreferences;

    // UI
    ImageView img_expand_filter, img_expand_checkList;
    EditText et_revision_no, et_workflow_stage;
    LinearLayout linear_filter_bottom, linear_check_list_bottom, linear_completed_checkList;
    Button btn_view;
    RecyclerView recycler_stage_iteration;
    RecyclerView recycler_check_list_attached;
    TextView txt_update_checkLists, txt_no_data_to_display;
    CardView card_checkList;

    // PRESENTER
    CheckListPresenter checkListPresenter;


    //VALUES
    TransparentProgressDialog pd;
    /**
     * Task id from the fragment arguments, or -1 when the "Task_Id" argument is absent; sent with
     * every request this fragment makes.
     */
    int taskId;
    /**
     * Display value of the chosen revision; sent with the stage iteration and tree requests and
     * set by the first response or by the revision picker.
     */
    String revisionValue = "";
    /**
     * Revision id paired with revisionValue; passed to the revision picker so it can mark the
     * current choice.
     */
    int revisionId;
    /**
     * Stage id set by loadStage or the stage picker; stays 0 until one of them runs.
     */
    int workflowId;
    /**
     * Index of the highlighted row in the stage iteration list; reset to 0 whenever new iteration
     * data arrives or clearData runs, so the first row is the default.
     */
    int selectedStageIterationPos = 0;
    /**
     * Closed-on date of the selected iteration reformatted from yyyy-MM-dd to yyyy/MM/dd; every
     * tree request sends it, and it is rewritten each time the selected iteration row is bound or
     * clicked.
     */
    String apiDate = "";
    /**
     * Revision number from the "RevisionNo" argument (-1 if absent); only the initial request in
     * onViewCreated uses it.
     */
    int objectRevisionNo;

    //FOR CHECK-LIST
    List<DocTaskStatus> revisionList, workflowStageList;
    /**
     * Stage iterations shown in the upper list: first one per distinct closed-on string, then cut
     * down to the latest per trigger object.
     */
    List<StageIterationCustom> stageIterationCustomList;

    //FOR ATTACH CHECKLIST
    List<CheckListHeaderCustom> checkListDetailCustomListStage, checkListHeaderCustomList;
    /**
     * The first list holds every attached checklist row of the stage; the Temp list holds the rows
     * whose closed-on matches the selected iteration and backs the attached list on screen.
     */
    List<CheckListAttachCustom> checkListAttachCustomList, checkListAttachCustomListTemp;

    //ADAPTER
    StageIterationAdapter stageIterationAdapter;
    /**
     * Rebuilt over checkListAttachCustomListTemp each time that list is refilled.
     */
    CheckListStageAdapter checkListStageAdapter;

    //LAYOUT MANAGER
    RecyclerView.LayoutManager layoutManagerStage, layoutManagerCheckList;

    //FOR TREEVIEW
    private AndroidTreeView tView;
    /**
     * Detail rows parsed from the initial "" response.
     */
    List<CheckListDetailCustom> checkListDetailCustomList;
    /**
     * Detail rows of the selected attached checklist; the top-level tree nodes and every child
     * added later by addNodes come from this list.
     */
    List<CheckListDetailCustom> checkListDetailCustomListDisplay;

    /**
     * Checklist item id of the last clicked tree node; 0 until the first click, as checkNode
     * relies on.
     */
    int folderId;
    /**
     * Root of the item tree; replaced with a fresh root on each "loadCheckList" response and in
     * clearData.
     */
    TreeNode root;

    RelativeLayout search_tree_id;

    /**
     * 1 lets addNodes expand the clicked node; checkNode sets it and checktoggle clears it.
     */
    int toggle = 1;
    /**
     * Index of the highlighted attached checklist row; reset to 0 with every new stage iteration
     * data and on each iteration click.
     */
    int selectedAttachCheckListPos = 0;
    /**
     * Its checked state picks the last argument, 1 or 0, of every history request this fragment
     * makes.
     */
    CheckBox chk_attend_checklist;
    ConstraintLayout constraint_attend_checklist;
    /**
     * Resolved once through the application context when the class loads, so that context must
     * exist before the class is first used.
     */
    public static final String TITLE =
            MyApplication.getAppContext().getString(R.string.Str_CheckLists);

    /**
     * Inflates the layout, reads the arguments, binds the views and creates the working lists; any
     * exception is logged and the view is still returned, which leaves later handlers working with
     * null fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_task_checklist, container, false);

        // INITIALIZE
        try {

            // Opened here so getCheckedTriggeredListResponse can edit it later.
            sharedpreferences = getContext().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            // Both arguments default to -1 when absent; getArguments() must be non-null or the
            // catch below is reached before any view is bound.
            taskId = getArguments().getInt("Task_Id", -1);
            objectRevisionNo = getArguments().getInt("RevisionNo", -1);

            commonService = new CommonService();
            // One progress dialog shared by all requests: each request shows it and the response
            // or error callbacks dismiss it.
            pd = new TransparentProgressDialog(getContext());
            txt_update_checkLists = view.findViewById(R.id.txt_update_checkLists);
            img_expand_filter = view.findViewById(R.id.img_expand_filter);
            et_revision_no = view.findViewById(R.id.et_revision_no);
            et_workflow_stage = view.findViewById(R.id.et_workflow_stage);
            btn_view = view.findViewById(R.id.btn_view);
            linear_filter_bottom = view.findViewById(R.id.linear_filter_bottom);
            recycler_stage_iteration = view.findViewById(R.id.recycler_stage_iteration);
            recycler_check_list_attached = view.findViewById(R.id.recycler_check_list_attached);
            search_tree_id = view.findViewById(R.id.search_tree_id);
            linear_check_list_bottom = view.findViewById(R.id.linear_check_list_bottom);
            img_expand_checkList = view.findViewById(R.id.img_expand_checkList);
            linear_completed_checkList = view.findViewById(R.id.linear_completed_checkList);
            txt_no_data_to_display = view.findViewById(R.id.txt_no_data_to_display);
            card_checkList = view.findViewById(R.id.card_checkList);
            chk_attend_checklist = view.findViewById(R.id.chk_attend_checklist);
            constraint_attend_checklist = view.findViewById(R.id.constraint_attend_checklist);

            // CLICKS

            img_expand_filter.setOnClickListener(this);
            // These views all route to onClick, which switches on the view id.
            img_expand_checkList.setOnClickListener(this);
            btn_view.setOnClickListener(this);
            txt_update_checkLists.setOnClickListener(this);
            et_revision_no.setOnClickListener(this);
            et_workflow_stage.setOnClickListener(this);
            constraint_attend_checklist.setOnClickListener(this);

            //LIST

            revisionList = new ArrayList<>();
            // Created empty here because the response handlers and adapters clear and fill these
            // lists rather than replacing them; the header and display lists are instead assigned
            // from parsed responses.
            workflowStageList = new ArrayList<>();
            stageIterationCustomList = new ArrayList<>();
            checkListAttachCustomList = new ArrayList<>();
            checkListAttachCustomListTemp = new ArrayList<>();
            checkListDetailCustomListStage = new ArrayList<>();


            // Each RecyclerView needs its own LayoutManager, since one instance cannot be attached
            // to two RecyclerViews.
            layoutManagerStage = new LinearLayoutManager(getContext());
            // Fixed size tells RecyclerView that adapter changes do not alter the view's own size,
            // so it can skip a full relayout.
            recycler_stage_iteration.setHasFixedSize(true);
            recycler_stage_iteration.setLayoutManager(layoutManagerStage);


            layoutManagerCheckList = new LinearLayoutManager(getContext());
            recycler_check_list_attached.setHasFixedSize(true);
            recycler_check_list_attached.setLayoutManager(layoutManagerCheckList);

        } catch (Exception e) {
            Log.d(TAG, "onCreateView: " + e.getMessage());
        }

        return view;

    }

    /**
     * Issues the first request, type "" with null and -1 placeholders for the filter and checklist
     * fields; its response starts the chain that fills the revision, stage, iteration and tree
     * views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            checkListPresenter = new CheckListPresenter(this);
            // The two branches differ only in the last argument, which mirrors the checkbox; at
            // this point the checkbox holds its layout default.
            if (chk_attend_checklist.isChecked()){
                checkListPresenter.getCheckListHistoryDetails(taskId,
                        EnumeratorValues.ObjectType.TASK.getObjectType(),
                        objectRevisionNo, null,
                        null, "", null, -1,-1, -1,1);
            }else {
                checkListPresenter.getCheckListHistoryDetails(taskId,
                        EnumeratorValues.ObjectType.TASK.getObjectType(),
                        objectRevisionNo, null,
                        null, "", null, -1,-1, -1,0);
            }
            // Shown after the request is sent; getCheckListHistoryDetailsResponse or its error
            // callback dismisses it.
            pd.show();
        } catch (Exception e) {
            Log.d(TAG, "onViewCreated: " + e.getMessage());
        }
    }

    // GET CHECK-LIST HISTORY
    @Override
    public void getCheckListHistoryDetailsResponse(DataResponse dataResponse, String type) {

        // One handler serves all three phases: type "" sets up the revision and stage filters and
        // then calls loadStage, "stageIterations" fills the iteration and attached lists and
        // requests the tree for the first match, and "loadCheckList" builds the tree. The three
        // ifs are independent, but each type string matches just one of them.
        try {

            // Only the first process detail is checked; when it reports errors the nucleus error
            // is shown and no further request is made for this phase.
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                commonService.showNucleusError(dataResponse.getProcessDetails()
                        .get(0).getErrorDetails(), getContext());
            } else {
                // Initial phase: parse headers, list distinct revisions and select a default.
                if (type.equalsIgnoreCase("")){
                    CheckListDetailCustom checkListDetailCustom = new CheckListDetailCustom();
                    checkListDetailCustomList = commonService.parseNucluesData(dataResponse.getDataList().getCHECKLIST_DETAILS(), checkListDetailCustom);

                    CheckListHeaderCustom checkListHeaderCustom = new CheckListHeaderCustom();
                    checkListHeaderCustomList = commonService.parseNucluesData(dataResponse.getDataList().getCHECKLIST_HEADER(), checkListHeaderCustom);

                    Log.d(TAG, "getCheckListHistoryDetailsResponse: " + checkListDetailCustomList);
                    Log.d(TAG, "getCheckListHistoryDetailsResponse: " + checkListHeaderCustomList);

                    // A null parse result is treated as an empty header list so the size checks
                    // below work.
                    if (checkListHeaderCustomList == null){
                        checkListHeaderCustomList = new ArrayList<>();
                    }

                    // With no headers the card shows only the no-data text, the
                    // completed-checklist section is hidden and the chain stops here.
                    if (checkListHeaderCustomList.size() == 0){
                        pd.dismiss();
                        card_checkList.setVisibility(View.VISIBLE);
                        txt_no_data_to_display.setVisibility(View.VISIBLE);
                        linear_completed_checkList.setVisibility(View.GONE);
                    }else {

                        card_checkList.setVisibility(View.VISIBLE);
                        revisionList.clear();

                        // Builds the revision list with one entry per distinct OBJECT_REV_NO, in
                        // first-seen order; the inner loop finishing with check == size means no
                        // match was found. For example, headers with revision ids 1, 1, 2 give
                        // entries for 1 and 2.
                        for (int i = 0; i < checkListHeaderCustomList.size(); i++) {

                            if (revisionList.size() == 0) {
                                DocTaskStatus revision = new DocTaskStatus();
                                revision.setId(checkListHeaderCustomList.get(i).getOBJECT_REV_NO());
                                revision.setValue(checkListHeaderCustomList.get(i).getUSER_REV_NO_VALUE());
                                revisionList.add(revision);
                            } else {

                                int check = 0;

                                for (check = 0; check < revisionList.size(); check++) {
                                    if (revisionList.get(check).getId().equals(checkListHeaderCustomList.get(i).getOBJECT_REV_NO())) {
                                        break;
                                    }
                                }

                                if (check == revisionList.size()) {
                                    DocTaskStatus revision = new DocTaskStatus();
                                    revision.setId(checkListHeaderCustomList.get(i).getOBJECT_REV_NO());
                                    revision.setValue(checkListHeaderCustomList.get(i).getUSER_REV_NO_VALUE() + "");
                                    revisionList.add(revision);
                                }

                            }
                        }

                        // Reversed so that index 0 is the last distinct revision in response
                        // order; with ids 1 then 2, revision 2 becomes the default.
                        Collections.reverse(revisionList);

                        if (revisionList.size() > 0) {

                            // The default revision fills the filter text and both revision fields
                            // that later requests read.
                            et_revision_no.setText(revisionList.get(0).getValue());
                            revisionId = revisionList.get(0).getId();
                            revisionValue =  revisionList.get(0).getValue();

                            // loadStage picks the default stage and sends the "stageIterations"
                            // request; the progress dialog stays up across the chain.
                            loadStage(revisionList.get(0).getValue(), revisionList.get(0).getId());

                        }else {
                            pd.dismiss();
                        }
                    }
                }


                // Stage iteration phase: rebuilds both lists and requests the tree for the first
                // matching attached checklist.
                if (type.equalsIgnoreCase("stageIterations")) {

                    //REMOVE TREE
                    search_tree_id.removeAllViews();
                    // Selections are reset so the first iteration and first attached row are the
                    // ones highlighted and requested below.
                    selectedStageIterationPos = 0;
                    selectedAttachCheckListPos = 0;

                    CheckListHeaderCustom checkListHeaderCustom = new CheckListHeaderCustom();
                    // The stage's header rows, parsed as CheckListHeaderCustom; they feed both the
                    // iterations and the attached checklist rows.
                    checkListDetailCustomListStage = commonService.parseNucluesData(dataResponse.getDataList().getCHECKLIST_HEADER(), checkListHeaderCustom);

                    if (checkListDetailCustomListStage == null){
                        checkListDetailCustomListStage = new ArrayList<>();
                    }

                    // First pass: one iteration per distinct raw CLOSED_ON string, in first-seen
                    // order, carrying the trigger object id of the first row with that string and
                    // a running serial number.
                    stageIterationCustomList.clear();
                    int slNoHeader = 0;
                    for (int i = 0; i < checkListDetailCustomListStage.size(); i++) {

                        if (stageIterationCustomList.size() == 0){
                            StageIterationCustom stageIterationCustom = new StageIterationCustom();
                            slNoHeader++;
                            stageIterationCustom.setSlNo(slNoHeader);
                            stageIterationCustom.setDate(checkListDetailCustomListStage.get(i).getCLOSED_ON());
                            stageIterationCustom.setTriggerObjectId(checkListDetailCustomListStage.get(i).getTRIGGER_OBJECT_ID());
                            stageIterationCustomList.add(stageIterationCustom);

                        }else {

                            int check = 0;

                            for (check = 0; check < stageIterationCustomList.size() ; check++) {
                                if (stageIterationCustomList.get(check).getDate()
                                        .equals(checkListDetailCustomListStage.get(i).getCLOSED_ON())){
                                    break;
                                }
                            }

                            if (check == stageIterationCustomList.size()){
                                StageIterationCustom stageIterationCustom = new StageIterationCustom();
                                slNoHeader++;
                                stageIterationCustom.setSlNo(slNoHeader);
                                stageIterationCustom.setDate(checkListDetailCustomListStage.get(i).getCLOSED_ON());
                                stageIterationCustom.setTriggerObjectId(checkListDetailCustomListStage.get(i).getTRIGGER_OBJECT_ID());
                                stageIterationCustomList.add(stageIterationCustom);
                            }

                        }

                    }

                    // Second pass: collect the distinct trigger object ids in first-seen order.
                    List<StageIterationCustom> stageIterationTemp = new ArrayList<>();
                    List<Integer> triggerObjectList = new ArrayList<>();

                    for (int j = 0; j < stageIterationCustomList.size(); j++) {

                        if (triggerObjectList.size() == 0){

                            triggerObjectList.add(stageIterationCustomList.get(j).getTriggerObjectId());

                        }else {

                            int check_trigger = 0;

                            for (check_trigger = 0; check_trigger < triggerObjectList.size(); check_trigger++) {
                                if (triggerObjectList.get(check_trigger).equals(stageIterationCustomList.get(j).getTriggerObjectId())){
                                    break;
                                }
                            }

                            if (check_trigger == triggerObjectList.size()){
                                triggerObjectList.add(stageIterationCustomList.get(j).getTriggerObjectId());
                            }

                        }

                    }

                    // Third pass, per trigger object: a single iteration is kept as is; with
                    // several, the latest normalized closed-on date is found and every iteration
                    // whose normalized date equals it is kept. For example, a trigger with
                    // iterations dated on two different days keeps only the later one.
                    for (int j = 0; j < triggerObjectList.size(); j++) {
                        List<StageIterationCustom> stageIterationList =  new ArrayList<>();
                        for (int k = 0; k < stageIterationCustomList.size(); k++) {
                            if (stageIterationCustomList.get(k).getTriggerObjectId().equals(triggerObjectList.get(j))){
                                stageIterationList.add(stageIterationCustomList.get(k));
                            }
                        }

                        if (stageIterationList.size() > 0) {
                            if (stageIterationList.size() == 1){
                                stageIterationTemp.add(stageIterationList.get(0));
                            }else {
                                // Dates go through removeUnwantedLetterDate before being parsed as
                                // yyyy-MM-dd HH:mm:ss; a ParseException lands in the outer catch,
                                // which dismisses the dialog and leaves the lists as they were
                                // before this pass.
                                String latest_date = commonService.removeUnwantedLetterDate(stageIterationList.get(0).getDate());

                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                                for (int k = 1; k < stageIterationList.size(); k++) {
                                    // With <= 0 a tie moves latest_date to the later entry, which
                                    // yields the same string, so the equality filter below is
                                    // unaffected.
                                    if (dateFormat.parse(latest_date).compareTo(dateFormat.parse(
                                            commonService.removeUnwantedLetterDate(stageIterationList.get(k).getDate())))
                                            <= 0) {
                                        latest_date = commonService.removeUnwantedLetterDate(stageIterationList.get(k).getDate());
                                    }
                                }

                                for (int k = 0; k < stageIterationList.size(); k++) {
                                    if (commonService.removeUnwantedLetterDate(stageIterationList.get(k).getDate()).equals(latest_date)){
                                        stageIterationTemp.add(stageIterationList.get(k));
                                    }
                                }
                            }
                        }
                    }

                    // The result is grouped by trigger object in first-seen order, which is also
                    // the order shown.
                    stageIterationCustomList.clear();
                    stageIterationCustomList.addAll(stageIterationTemp);

                    // Renumbered 1..n because the first-pass serial numbers have gaps after
                    // filtering; for example, kept iterations numbered 1 and 3 become 1 and 2.
                    int slNo = 0;
                    for (int i = 0; i < stageIterationCustomList.size(); i++) {
                        stageIterationCustomList.get(i).setSlNo(++slNo);
                    }

                    Log.d(TAG, "getCheckListHistoryDetailsResponse: " + stageIterationCustomList);

                    // The adapter keeps a reference to this same field list, so a later clear() in
                    // clearData empties what it shows.
                    stageIterationAdapter = new StageIterationAdapter(stageIterationCustomList);
                    recycler_stage_iteration.setAdapter(stageIterationAdapter);

                    /******************FOR ATTACH CHECKLIST**********************************/
                    checkListAttachCustomList.clear();
                    // Second list from the same header rows: one attached row per header row,
                    // numbered 1..n, carrying the ids the tree request needs.
                    int slNoAttachCheckList = 0;
                    for (int i = 0; i < checkListDetailCustomListStage.size(); i++) {
                        CheckListAttachCustom checkListAttachCustom = new CheckListAttachCustom();
                        checkListAttachCustom.setSlNo(++slNoAttachCheckList);
                        checkListAttachCustom.setChecklistId(checkListDetailCustomListStage.get(i).getCHECKLIST_ID());
                        checkListAttachCustom.setCheckList(checkListDetailCustomListStage.get(i).getITEM_DESCRIPTION());
                        checkListAttachCustom.setUser(checkListDetailCustomListStage.get(i).getCLOSED_USER_NAME());
                        checkListAttachCustom.setClosedOn(checkListDetailCustomListStage.get(i).getCLOSED_ON());
                        checkListAttachCustom.setClosedUserId(checkListDetailCustomListStage.get(i).getCLOSED_USER_ID());
                        checkListAttachCustom.setCheckListTriggerid(checkListDetailCustomListStage.get(i).getCHECKLIST_TRIGGER_ID());
                        checkListAttachCustom.setCheckListTriggerObjectId(checkListDetailCustomListStage.get(i).getTRIGGER_OBJECT_ID());
                        checkListAttachCustomList.add(checkListAttachCustom);
                    }

                    // When the stage has no header rows, the attached list is shown empty, the
                    // dialog is dismissed and no tree is requested.
                    if (checkListAttachCustomList.size() > 0) {

                        checkListAttachCustomListTemp.clear();
                        for (int i = 0; i < checkListAttachCustomList.size(); i++) {
                            // This is reached only when attached rows exist, and both lists come
                            // from the same header rows, so index 0 of the iteration list exists.
                            // The default selection, like a click on an iteration row, filters
                            // by the first iteration's closed-on string.
                            if (checkListAttachCustomList.get(i)
                                    .getClosedOn()
                                    .equalsIgnoreCase(stageIterationCustomList.get(0).getDate())){
                                checkListAttachCustomListTemp.add(checkListAttachCustomList.get(i));
                            }
                        }

                        // If any rows match the first iteration, they are shown and the tree for
                        // the first of them is requested; otherwise the attached list is shown
                        // empty.
                        if (checkListAttachCustomListTemp.size() > 0){
                            checkListStageAdapter = new CheckListStageAdapter(checkListAttachCustomListTemp);
                            recycler_check_list_attached.setAdapter(checkListStageAdapter);

                            try {
                                // apiDate is the text before the first space of the normalized
                                // date, parsed as yyyy-MM-dd and written as yyyy/MM/dd; if there
                                // is no space, substring(0, -1) throws, the error is logged and
                                // apiDate keeps its previous value.
                                String revisionDate = commonService.removeUnwantedLetterDate(
                                        stageIterationCustomList.get(0).getDate());
                                String setApiDate = revisionDate.substring(0, revisionDate.indexOf(" "));
                                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(setApiDate);
                                apiDate = new SimpleDateFormat("yyyy/MM/dd").format(date);
                            } catch (Exception e) {
                                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
                            }

                            // Requests the tree for the first matching attached row, the same row
                            // that selectedAttachCheckListPos = 0 highlights; the dialog stays
                            // shown until that response arrives.
                            checkListPresenter = new CheckListPresenter(this);
                            if (chk_attend_checklist.isChecked()){
                                checkListPresenter.getCheckListHistoryDetails(taskId,
                                        EnumeratorValues.ObjectType.TASK.getObjectType(),
                                        revisionId, workflowId,
                                        revisionValue, "loadCheckList", apiDate,
                                        checkListAttachCustomListTemp.get(0).getChecklistId(),
                                        checkListAttachCustomListTemp.get(0).getClosedUserId(),
                                        checkListAttachCustomListTemp.get(0).getCheckListTriggerid(),1);
                            }else {
                                checkListPresenter.getCheckListHistoryDetails(taskId,
                                        EnumeratorValues.ObjectType.TASK.getObjectType(),
                                        revisionId, workflowId,
                                        revisionValue, "loadCheckList", apiDate,
                                        checkListAttachCustomListTemp.get(0).getChecklistId(),
                                        checkListAttachCustomListTemp.get(0).getClosedUserId(),
                                        checkListAttachCustomListTemp.get(0).getCheckListTriggerid(),0);
                            }
                            pd.show();
                        }else {
                            checkListAttachCustomListTemp.clear();
                            checkListStageAdapter = new CheckListStageAdapter(checkListAttachCustomListTemp);
                            recycler_check_list_attached.setAdapter(checkListStageAdapter);
                        }

                    }else {
                        checkListAttachCustomListTemp.clear();
                        checkListStageAdapter = new CheckListStageAdapter(checkListAttachCustomListTemp);
                        recycler_check_list_attached.setAdapter(checkListStageAdapter);
                        pd.dismiss();
                    }

                }

                // Tree phase: builds the top level of the item tree; deeper levels are added one
                // click at a time by addNodes.
                if (type.equalsIgnoreCase("loadCheckList")) {

                    pd.dismiss();
                    search_tree_id.removeAllViews();
                    // A fresh root is created each time so nodes from an earlier checklist do not
                    // carry over.
                    root = TreeNode.root();

                    CheckListDetailCustom checkListDetailCustom = new CheckListDetailCustom();
                    checkListDetailCustomListDisplay = commonService.parseNucluesData(dataResponse.getDataList().getCHECKLIST_DETAILS(), checkListDetailCustom);

                    // A null parse result becomes an empty list, giving an empty tree, and keeps
                    // addNodes from reading a null list later.
                    if (checkListDetailCustomListDisplay == null){
                        checkListDetailCustomListDisplay = new ArrayList<>();
                    }

                    for (int i = 0; i < checkListDetailCustomListDisplay.size(); i++) {

                        // Only items with a null PARENT_ITEM_ID become top-level nodes; children
                        // are found by matching PARENT_ITEM_ID in addNodes when their parent is
                        // clicked.
                        if (checkListDetailCustomListDisplay.get(i).getPARENT_ITEM_ID() == null){
                            TreeNode treeNode = new TreeNode(
                                    new CheckListDetailDialogHolder.CheckListTreeItem(
                                            R.string.ic_folder,
                                            checkListDetailCustomListDisplay.get(i).getCHECKLIST_ITEM_ID(),
                                            checkListDetailCustomListDisplay.get(i).getITEM_DESCRIPTION(),
                                            EnumeratorValues.ObjectType.TASK.getObjectType(),
                                            checkListDetailCustomListDisplay.get(i),
                                            getContext()));


                            root.addChildren(treeNode);
                        }

                    }

                    // Each node uses CheckListDetailDialogHolder for its view, and
                    // nodeClickListener handles clicks to expand nodes lazily.
                    tView = new AndroidTreeView(getContext(), root);
                    tView.setDefaultAnimation(true);
                    tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                    tView.setDefaultViewHolder(CheckListDetailDialogHolder.class);
                    tView.setDefaultNodeClickListener(nodeClickListener);
                    search_tree_id.addView(tView.getView());

                }

            }

        } catch (Exception e) {
            // Any exception in the three phases dismisses the dialog and is logged, leaving the
            // screen in whatever state it had reached.
            pd.dismiss();
            Log.d(TAG, "getCheckListHistoryDetailsResponse: " + e.getMessage());
        }

    }

    @Override
    public void getCheckListHistoryDetailsResponseError(String errorString) {
        // The error text is ignored; the only effect is to end the wait indicator.
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCheckListHistoryDetailsResponseError: " + e.getMessage());
        }
    }

    @Override
    public void getCheckedTriggeredListResponse(DataResponse dataResponse) {

        try {
            // Dismissed first because both the error and success paths end the wait here.
            pd.dismiss();
            if (dataResponse.getProcessDetails().get(0).getErrorDetails().size() > 0) {

                commonService.showNucleusError(dataResponse.getProcessDetails()
                        .get(0).getErrorDetails(), getContext());

            } else {

                CheckListTriggerDetails checkListTriggerDetails = new CheckListTriggerDetails();
                List<Object> checkListTriggerDetailsArrayList = commonService
                        .parseNucluesData(dataResponse.getDataList().getTRIGGER_DETAILS(),
                                checkListTriggerDetails);

                // A null list and an empty list both show the same no-checklists toast and open
                // nothing.
                if (checkListTriggerDetailsArrayList == null){
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found), getContext());
                } else {
                    if (checkListTriggerDetailsArrayList.size() == 0){
                        commonService.showToast(getString(R.string.Str_No_CheckLists_Found), getContext());
                    }else {

                        // The parsed list is stored as JSON under "CheckListTriggerDetailsList" in
                        // the "mypref" preferences; the intent below carries only objectType and
                        // objectId.
                        editor = sharedpreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson (checkListTriggerDetailsArrayList);
                        editor.putString("CheckListTriggerDetailsList", json);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the value is readable as soon as the activity starts.
                        editor.apply();

                        Intent intent = new Intent(getContext(), CheckListActivity.class);
                        intent.putExtra
                                ("objectType", EnumeratorValues.ObjectType.TASK.getObjectType());
                        intent.putExtra("objectId", taskId);
                        startActivity(intent);
                        // Swaps the default activity transition for the app's enter and exit
                        // animations.
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                }

            }

        } catch (Exception e) {
            Log.d(TAG, "getCheckedTriggeredListResponse: " + e.getMessage());
        }

    }

    @Override
    public void getCheckedTriggeredListResponseError(String errorString) {
        try {
            // Only ends the wait indicator; no message is shown.
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCheckedTriggeredListResponseError: " + e.getMessage());
        }
    }

    /**
     * Empties the iteration list, the visible attached list and the tree and resets both
     * selections; called after a revision or stage pick so results from the old filter disappear
     * until View is pressed. The full attached list and apiDate are left as they were.
     */
    private void clearData(){
        stageIterationCustomList.clear();
        stageIterationAdapter = new StageIterationAdapter(stageIterationCustomList);
        recycler_stage_iteration.setAdapter(stageIterationAdapter);

        checkListAttachCustomListTemp.clear();
        checkListStageAdapter = new CheckListStageAdapter(checkListAttachCustomListTemp);
        recycler_check_list_attached.setAdapter(checkListStageAdapter);

        search_tree_id.removeAllViews();
        root = TreeNode.root();
        selectedStageIterationPos = 0;
        selectedAttachCheckListPos = 0;
    }

    /**
     * Inner, non-static adapter, so it reads and writes fragment state directly:
     * selectedStageIterationPos, apiDate, both attached lists and the presenter.
     */
    public class StageIterationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Set to the list reference passed in, which is the fragment's own
         * stageIterationCustomList.
         */
        List<StageIterationCustom> stageIterationCustomList;

        public StageIterationAdapter(List<StageIterationCustom> stageIterationCustomList) {
            this.stageIterationCustomList = stageIterationCustomList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.stage_iteration_row, parent, false);
            return new StageIterationHolder(view);

        }

        /**
         * Binds the serial number and display date, highlights the selected row and recomputes
         * apiDate for it; a click changes the selection, refilters the attached rows and requests
         * the tree for the first match.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            try {
                StageIterationHolder stageIterationHolder = (StageIterationHolder) holder;
                // The background is set only on the selected row and never reset, so
                // non-recyclable holders keep a highlighted view from being reused at another
                // position.
                holder.setIsRecyclable(false);

                stageIterationHolder.txt_sl_no.setText(stageIterationCustomList.get(position).getSlNo() + "");

                String date = commonService.removeUnwantedLetterDate(stageIterationCustomList.get(position).getDate());
                // Keeps the text before the first space; its yyyy-MM-dd part is shown as
                // dd/MMM/yyyy with the month name in the default locale. If there is no space,
                // substring throws and the outer catch skips the rest of this bind, click listener
                // included.
                String revisionDate = date.substring(0, date.indexOf(" "));
                try {
                    Date d = new SimpleDateFormat("yyyy-MM-dd").parse(revisionDate);
                    String finalDate = new SimpleDateFormat("dd/MMM/yyyy").format(d);
                    stageIterationHolder.txt_date.setText(finalDate);
                } catch (Exception e) {
                    Log.d(TAG, "onBindViewHolder: " + e.getMessage());
                }

                // Binding the selected row also resets apiDate, so apiDate follows whichever row
                // is highlighted.
                if (position == selectedStageIterationPos){
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    try {
                        String date1 =
                                commonService.removeUnwantedLetterDate(
                                        stageIterationCustomList.get(position).getDate());
                        String revisionDate1 = date1.substring(0, date1.indexOf(" "));
                        Date d = new SimpleDateFormat("yyyy-MM-dd").parse(revisionDate1);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                        apiDate = sdf.format(d);
                    } catch (Exception e) {
                        Log.d(TAG, "onBindViewHolder: " + e.getMessage());
                    }
                }

                // position is captured at bind time; the click uses it to pick the date, the
                // filter and the selection.
                holder.itemView.setOnClickListener(view -> {

                    selectedStageIterationPos = position;
                    try {
                        String clickedDate = commonService.removeUnwantedLetterDate(
                                stageIterationCustomList.get(position).getDate());
                        Date d = new SimpleDateFormat("yyyy-MM-dd").parse(
                                clickedDate.substring(0, clickedDate.indexOf(" ")));
                        apiDate = new SimpleDateFormat("yyyy/MM/dd").format(d);
                    } catch (Exception e) {
                        Log.d(TAG, "onBindViewHolder: " + e.getMessage());
                    }
                    // Rebinds every row so only the clicked row stays highlighted, and rebinding
                    // that row sets apiDate again.
                    notifyDataSetChanged();

                    checkListAttachCustomListTemp.clear();
                    for (int i = 0; i < checkListAttachCustomList.size(); i++) {
                        // Rows are matched on the raw closed-on string, ignoring case, the same
                        // rule the default selection uses.
                        if (checkListAttachCustomList.get(i).getClosedOn()
                                .equalsIgnoreCase(
                                        stageIterationCustomList.get(position).getDate())){
                            checkListAttachCustomListTemp.add(checkListAttachCustomList.get(i));
                        }
                    }
                    checkListStageAdapter = new CheckListStageAdapter(checkListAttachCustomListTemp);
                    recycler_check_list_attached.setAdapter(checkListStageAdapter);

                    // With no matching rows no request is made and the tree keeps its previous
                    // content.
                    if (checkListAttachCustomListTemp.size() > 0){
                        // Reset so the highlighted attached row is the first one, the row whose
                        // ids are requested here.
                        selectedAttachCheckListPos = 0;
                        checkListPresenter = new CheckListPresenter(TaskCheckListFragment.this);
                        if (chk_attend_checklist.isChecked()){
                            checkListPresenter.getCheckListHistoryDetails(taskId,
                                    EnumeratorValues.ObjectType.TASK.getObjectType(),
                                    revisionId, workflowId,
                                    revisionValue, "loadCheckList", apiDate,
                                    checkListAttachCustomListTemp.get(0).getChecklistId(),
                                    checkListAttachCustomListTemp.get(0).getClosedUserId(),
                                    checkListAttachCustomListTemp.get(0).getCheckListTriggerid(), 1);
                        }else {
                            checkListPresenter.getCheckListHistoryDetails(taskId,
                                    EnumeratorValues.ObjectType.TASK.getObjectType(),
                                    revisionId, workflowId,
                                    revisionValue, "loadCheckList", apiDate,
                                    checkListAttachCustomListTemp.get(0).getChecklistId(),
                                    checkListAttachCustomListTemp.get(0).getClosedUserId(),
                                    checkListAttachCustomListTemp.get(0).getCheckListTriggerid(), 0);
                        }
                        pd.show();
                    }
                });

            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e.getMessage());
            }

        }

        @Override
        public int getItemCount() {
            return stageIterationCustomList.size();
        }
    }

    /**
     * Holds the serial number and date views of one stage iteration row.
     */
    public class StageIterationHolder extends RecyclerView.ViewHolder {

        TextView txt_sl_no, txt_date;

        public StageIterationHolder(@NonNull View parent) {
            super(parent);

            txt_sl_no = parent.findViewById(R.id.txt_sl_no);
            txt_date = parent.findViewById(R.id.txt_date);

        }

    }

    /**
     * Shows the attached checklist rows of the selected iteration; clicking a row requests that
     * checklist's item tree.
     */
    private class CheckListStageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * This field hides the fragment field of the same name; inside this adapter it is the
         * filtered list passed in, the fragment's checkListAttachCustomListTemp.
         */
        List<CheckListAttachCustom> checkListAttachCustomList;

        public CheckListStageAdapter(List<CheckListAttachCustom> checkListAttachCustomList) {
            this.checkListAttachCustomList = checkListAttachCustomList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.checklist_row_stage, parent, false);
            return new CheckListStageHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            holder.setIsRecyclable(false);

            CheckListStageHolder checkListStageHolder = (CheckListStageHolder) holder;
            // The serial number comes from the position, not the stored slNo, so numbering
            // restarts at 1 in the filtered list; rows stored as 3 and 5 show as 1 and 2.
            checkListStageHolder.txt_sl_no.setText((position + 1) + "");
            checkListStageHolder.txt_checklist.setText(checkListAttachCustomList.get(position).getCheckList());
            checkListStageHolder.txt_status.setText(checkListAttachCustomList.get(position).getStatus());
            checkListStageHolder.txt_user.setText(checkListAttachCustomList.get(position).getUser());

            // Only the selected row gets a background; the holders are non-recyclable, so other
            // rows keep the default.
            if (position == selectedAttachCheckListPos){
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            }

            holder.itemView.setOnClickListener(view -> {

                // The highlight moves even when offline; only the request below waits for a
                // connection.
                selectedAttachCheckListPos = position;
                notifyDataSetChanged();

                if (commonService.checkConnection()) {

                    // Sends this row's checklist, user and trigger ids with the apiDate of the
                    // selected iteration; the response rebuilds the tree.
                    checkListPresenter = new CheckListPresenter(TaskCheckListFragment.this);
                    if (chk_attend_checklist.isChecked()){
                        checkListPresenter.getCheckListHistoryDetails(taskId,
                                EnumeratorValues.ObjectType.TASK.getObjectType(),
                                revisionId, workflowId,
                                revisionValue, "loadCheckList", apiDate,
                                checkListAttachCustomList.get(position).getChecklistId(),
                                checkListAttachCustomList.get(position).getClosedUserId(),
                                checkListAttachCustomList.get(position).getCheckListTriggerid(), 1);
                    }else {
                        checkListPresenter.getCheckListHistoryDetails(taskId,
                                EnumeratorValues.ObjectType.TASK.getObjectType(),
                                revisionId, workflowId,
                                revisionValue, "loadCheckList", apiDate,
                                checkListAttachCustomList.get(position).getChecklistId(),
                                checkListAttachCustomList.get(position).getClosedUserId(),
                                checkListAttachCustomList.get(position).getCheckListTriggerid(), 0);
                    }
                    pd.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            return checkListAttachCustomList.size();
        }

    }

    /**
     * Holds the text views of one attached checklist row.
     */
    public class CheckListStageHolder extends RecyclerView.ViewHolder {

        TextView txt_sl_no, txt_checklist, txt_status, txt_user, txt_issue_purpose;

        public CheckListStageHolder(@NonNull View parent) {
            super(parent);

            txt_sl_no = parent.findViewById(R.id.txt_sl_no);
            txt_checklist = parent.findViewById(R.id.txt_checklist);
            txt_status = parent.findViewById(R.id.txt_status);
            txt_user = parent.findViewById(R.id.txt_user);
        }

    }

    @Override
    public void onClick(View view) {

        // Any exception in a click is logged and swallowed, so a failed click leaves the screen
        // unchanged.
        try {
            switch (view.getId()) {
                // Toggles the filter panel and flips its arrow icon to match.
                case R.id.img_expand_filter:
                    if (linear_filter_bottom.getVisibility() == View.VISIBLE) {
                        linear_filter_bottom.setVisibility(View.GONE);
                        img_expand_filter.setImageResource(R.drawable.ic_arrow_down_new);
                    } else {
                        linear_filter_bottom.setVisibility(View.VISIBLE);
                        img_expand_filter.setImageResource(R.drawable.ic_arrow_up_new);
                    }
                    break;


                // Same toggle for the checklist panel.
                case R.id.img_expand_checkList:
                    if (linear_check_list_bottom.getVisibility() == View.VISIBLE) {
                        linear_check_list_bottom.setVisibility(View.GONE);
                        img_expand_checkList.setImageResource(R.drawable.ic_arrow_down_new);
                    } else {
                        linear_check_list_bottom.setVisibility(View.VISIBLE);
                        img_expand_checkList.setImageResource(R.drawable.ic_arrow_up_new);
                    }
                    break;


                // Revision picker: the chosen revision replaces revisionId and revisionValue and
                // the stage list is rebuilt for it, but no stage is chosen and no request is sent;
                // the stage text and workflowId keep their old values until a stage is picked.
                case R.id.et_revision_no:
                    SnagPriorityDialog snagPriorityDialog = new SnagPriorityDialog(getContext(), revisionList,
                            getString(R.string.Str_Revision_Number), revisionId);
                    snagPriorityDialog.setCanceledOnTouchOutside(false);
                    snagPriorityDialog.setCancelable(true);
                    snagPriorityDialog.show();
                    // The lambda parameter revisionId hides the field, hence the this. prefixes.
                    snagPriorityDialog.setSnagPriorityListener((revision, revisionId) -> {

                        et_revision_no.setText(revision);

                        this.revisionId = revisionId;
                        this.revisionValue = revision;

                        workflowStageList.clear();

                        // Same distinct-stage rule as loadStage: one entry per STAGE_ID among
                        // headers whose USER_REV_NO_VALUE equals the chosen display value.
                        for (int i = 0; i < checkListHeaderCustomList.size(); i++) {

                            if (checkListHeaderCustomList.get(i).getUSER_REV_NO_VALUE()
                                    .equals(revision)) {

                                if (workflowStageList.size() == 0) {
                                    DocTaskStatus revision_obj = new DocTaskStatus();
                                    revision_obj.setId(checkListHeaderCustomList.get(i).getSTAGE_ID());
                                    revision_obj.setValue(checkListHeaderCustomList.get(i).getSTAGE_NAME());
                                    workflowStageList.add(revision_obj);
                                } else {
                                    int check = 0;

                                    for (check = 0; check < workflowStageList.size(); check++) {
                                        if (workflowStageList.get(check).getId().equals(checkListHeaderCustomList.get(i).getSTAGE_ID())) {
                                            break;
                                        }
                                    }

                                    if (check == workflowStageList.size()) {
                                        DocTaskStatus revision_obj = new DocTaskStatus();
                                        revision_obj.setId(checkListHeaderCustomList.get(i).getSTAGE_ID());
                                        revision_obj.setValue(checkListHeaderCustomList.get(i).getSTAGE_NAME());
                                        workflowStageList.add(revision_obj);
                                    }
                                }

                            }
                        }

                        //CLEAR DATA
                        clearData();

                    });

                    break;


                // Stage picker: sets workflowId and clears old results; no request is sent until
                // View is pressed.
                case R.id.et_workflow_stage:
                    SnagPriorityDialog workflow_stage = new SnagPriorityDialog(getContext(), workflowStageList,
                            getString(R.string.Str_Workflow_Stage), workflowId);
                    workflow_stage.setCanceledOnTouchOutside(false);
                    workflow_stage.setCancelable(true);
                    workflow_stage.show();

                    workflow_stage.setSnagPriorityListener((value, id) -> {
                        et_workflow_stage.setText(value);
                        this.workflowId = id;

                        //CLEAR DATA
                        clearData();
                    });

                    break;

                // Fetches triggered checklists for the task; getCheckedTriggeredListResponse
                // handles the result.
                case R.id.txt_update_checkLists:
                    if (commonService.checkConnection()) {

                        new CheckListPresenter(this).getTriggeredCheckLists(taskId,null,
                                EnumeratorValues.ObjectType.TASK.getObjectType(), null, null);
                        pd.show();
                    }
                    break;


                // Re-sends the stage iteration request with the current revision, stage and
                // checkbox state.
                case R.id.btn_view:
                    if (commonService.checkConnection()) {
                        checkListPresenter = new CheckListPresenter(this);
                        if (chk_attend_checklist.isChecked()){
                            checkListPresenter.getCheckListHistoryDetails(taskId,
                                    EnumeratorValues.ObjectType.TASK.getObjectType(),
                                    revisionId, workflowId,
                                    revisionValue, "stageIterations", null, -1, -1, -1,1);
                        }else {
                            checkListPresenter.getCheckListHistoryDetails(taskId,
                                    EnumeratorValues.ObjectType.TASK.getObjectType(),
                                    revisionId, workflowId,
                                    revisionValue, "stageIterations", null, -1, -1, -1,0);
                        }

                        pd.show();
                    }
                    break;

                // The row toggles the checkbox itself and then sends the new state, so the flag
                // sent matches the box after the click: checked becomes unchecked and sends 0,
                // unchecked becomes checked and sends 1.
                case R.id.constraint_attend_checklist:

                    if (commonService.checkConnection()) {
                        checkListPresenter = new CheckListPresenter(this);
                        if (chk_attend_checklist.isChecked()){
                            chk_attend_checklist.setChecked(false);
                            checkListPresenter.getCheckListHistoryDetails(taskId,
                                    EnumeratorValues.ObjectType.TASK.getObjectType(),
                                    revisionId, workflowId,
                                    revisionValue, "stageIterations", null, -1, -1, -1,0);
                        }else {
                            chk_attend_checklist.setChecked(true);
                            checkListPresenter.getCheckListHistoryDetails(taskId,
                                    EnumeratorValues.ObjectType.TASK.getObjectType(),
                                    revisionId, workflowId,
                                    revisionValue, "stageIterations", null, -1, -1, -1,1);
                        }
                        pd.show();
                    }

                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }

    }

    /**
     * Collects the distinct stages of the given revision, makes the first one the default and
     * requests its stage iterations; if none match, nothing is requested and workflowId keeps its
     * old value.
     */
    private void loadStage(String revision, Integer revisionId){

        workflowStageList.clear();

        for (int i = 0; i < checkListHeaderCustomList.size(); i++) {

            // Headers are matched on the revision's display value, not on its id.
            if (checkListHeaderCustomList.get(i).getUSER_REV_NO_VALUE()
                    .equals(revision)){

                if (workflowStageList.size() == 0){
                    DocTaskStatus revision_obj = new DocTaskStatus();
                    revision_obj.setId(checkListHeaderCustomList.get(i).getSTAGE_ID());
                    revision_obj.setValue(checkListHeaderCustomList.get(i).getSTAGE_NAME());
                    workflowStageList.add(revision_obj);
                }else {
                    int check = 0;

                    // Dedupes by STAGE_ID in first-seen order; headers with stages 4, 4, 9 give
                    // entries for 4 and 9.
                    for (check = 0; check < workflowStageList.size(); check++){
                        if (workflowStageList.get(check).getId().equals(checkListHeaderCustomList.get(i).getSTAGE_ID())){
                            break;
                        }
                    }

                    if (check == workflowStageList.size()){
                        DocTaskStatus revision_obj = new DocTaskStatus();
                        revision_obj.setId(checkListHeaderCustomList.get(i).getSTAGE_ID());
                        revision_obj.setValue(checkListHeaderCustomList.get(i).getSTAGE_NAME());
                        workflowStageList.add(revision_obj);
                    }
                }

            }
        }


        // Only the first stage is chosen automatically; the others stay in the picker.
        if (workflowStageList.size() > 0){
            et_workflow_stage.setText(workflowStageList.get(0).getValue());
            workflowId = workflowStageList.get(0).getId();

            checkListPresenter = new CheckListPresenter(this);
            if (chk_attend_checklist.isChecked()){
                checkListPresenter.getCheckListHistoryDetails(taskId,
                        EnumeratorValues.ObjectType.TASK.getObjectType(),
                        revisionId, workflowId, revision, "stageIterations",
                        null, -1, -1, -1,1);
            }else {
                checkListPresenter.getCheckListHistoryDetails(taskId,
                        EnumeratorValues.ObjectType.TASK.getObjectType(),
                        revisionId, workflowId, revision, "stageIterations",
                        null, -1, -1, -1,0);
            }

            pd.show();
        }
    }

    /**
     * The root parameter is the clicked node, not the field; every display row whose
     * PARENT_ITEM_ID equals the clicked item's CHECKLIST_ITEM_ID becomes its child, in list order,
     * and tView is replaced by a tree view built on that node.
     */
    private void addNodes(TreeNode root, CheckListDetailDialogHolder.CheckListTreeItem clickedNode) {
        // Shown and dismissed within this one call on the UI thread.
        pd.show();
        for (int i = 0; i < checkListDetailCustomListDisplay.size(); i++) {
            if (checkListDetailCustomListDisplay.get(i).getPARENT_ITEM_ID() != null){
                if (checkListDetailCustomListDisplay.get(i).getPARENT_ITEM_ID().equals(clickedNode
                        .checkListDetailCustom.getCHECKLIST_ITEM_ID())){
                    TreeNode treeNode = new TreeNode(
                            new CheckListDetailDialogHolder.CheckListTreeItem(
                                    R.string.ic_folder,
                                    checkListDetailCustomListDisplay.get(i).getCHECKLIST_ITEM_ID(),
                                    checkListDetailCustomListDisplay.get(i).getITEM_DESCRIPTION(),
                                    EnumeratorValues.ObjectType.TASK.getObjectType(),
                                    checkListDetailCustomListDisplay.get(i),
                                    getContext()));
                    root.addChild(treeNode);
                }
            }
        }

        tView = new AndroidTreeView(getContext(), root);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(CheckListDetailDialogHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);

        // Expands only when the node is already marked expanded and toggle is 1; checktoggle then
        // sets toggle to 0, so repeated calls before the next checkNode do not expand again.
        if ((root.isExpanded()) && (toggle == 1)) {
            tView.expandNode(root);
            checktoggle();
        }
        pd.dismiss();

    }

    /**
     * Every click records the item through checkNode; children load only for a node that has none,
     * so a node's children are added once, while an item with no children in the data is scanned
     * again on every click.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = (node, value) -> {
        CheckListDetailDialogHolder.CheckListTreeItem clickedNode = (CheckListDetailDialogHolder.CheckListTreeItem) value;
        checkNode(clickedNode.checkListItemId);
        if (node.getChildren().size() == 0) {
            addNodes(node, clickedNode);
        }
    };

    /**
     * Turns off expansion until checkNode sets toggle back to 1.
     */
    void checktoggle() {
        toggle = 0;
    }

    /**
     * folderId 0 means no item has been clicked yet. Clicking the current item again sets toggle
     * to 0, and any other item becomes current with toggle 1. For example: click 5 (current 5,
     * toggle 1), click 5 (toggle 0), click 8 (current 8, toggle 1).
     */
    void checkNode(int folderIdClick) {
        if (folderId == 0) {
            toggle = 1;
            folderId = folderIdClick;
        } else if (folderId == folderIdClick) {
            toggle = 0;
        } else {
            folderId = folderIdClick;
            toggle = 1;
        }
    }

}
