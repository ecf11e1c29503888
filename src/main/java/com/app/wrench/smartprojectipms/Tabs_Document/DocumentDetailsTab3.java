/*
 * Shows a document's checklist history through a chain of three history requests, each handled by
 * getCheckListHistoryDetailsResponse, which branches on the same tag string that was sent as the
 * sixth request argument. The empty tag loads checklist headers, from which the distinct revisions
 * are listed and, through loadStage, the workflow stages of the chosen revision. The
 * "stageIterations" tag keeps one latest iteration per trigger object and lists the rows closed at
 * the selected iteration. The "loadCheckList" tag fills a tree of checklist items whose children
 * are added on click. The revision, stage, apiDate, selected row positions and attend checkbox are
 * fragment fields shared by the adapters, dialogs and requests, so each request reads whatever
 * they hold when it is sent. A separate action fetches trigger details, stores them as JSON in
 * shared preferences and opens CheckListActivity.
 */
package com.app.wrench.smartprojectipms.Tabs_Document;

import android.annotation.SuppressLint;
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.CheckListActivity;
import com.app.wrench.smartprojectipms.CommonService;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.R;
import com.app.wrench.smartprojectipms.SnagPriorityDialog;
import com.app.wrench.smartprojectipms.TransparentProgressDialog;
import com.app.wrench.smartprojectipms.customDataClasses.CheckListPage.CheckListTriggerDetails;
import com.app.wrench.smartprojectipms.customDataClasses.DocTaskStatus;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList.CheckListAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList.CheckListDetailCustom;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList.CheckListHeaderCustom;
import com.app.wrench.smartprojectipms.customDataClasses.DocumentCheckList.StageIterationCustom;
import com.app.wrench.smartprojectipms.interfaces.SnagPriorityListener;
import com.app.wrench.smartprojectipms.holder.CheckListDetailDialogHolder;
import com.app.wrench.smartprojectipms.model.DefectAndNcr.DataResponse;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.view.DocumentDetailsViewTab3;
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
 * Acts both as the view that every CheckListPresenter here reports to and as the single click
 * listener for the header controls; each presenter is created with this instance.
 */
public class DocumentDetailsTab3 extends Fragment implements DocumentDetailsViewTab3, View.OnClickListener {

    private static final String TAG = "DocumentDetailsTab3";
    View view;
    /**
     * Opened in onCreateView under mypreference; getCheckedTriggeredListResponse writes the
     * serialized trigger details into it.
     */
    SharedPreferences sharedpreferences;
    //Strings
    String from;
    /**
     * Name of the private preferences file used to hand trigger details to CheckListActivity.
     */
    public static final String mypreference = "mypref";
    /**
     * Display value of the selected revision, sent as the fifth argument of list requests; set
     * together with revisionId from the default revision or from the revision dialog, and empty
     * until then.
     */
    String revisionValue = "";
    //Integers
    int objectRevisionNo;
    /**
     * Taken from the DocumentID argument (-1 if absent) and sent as the object id of every request
     * together with the DOCUMENT object type; objectRevisionNo above comes from RevisionNo (-1 if
     * absent) and is used only by the first request.
     */
    int documentId;
    //Objects
    CommonService commonService;
    /**
     * Shown whenever a request is sent and dismissed in the response and error callbacks, or in
     * the tag branch that ends the chain.
     */
    TransparentProgressDialog pd;
    //EditText
    EditText et_revision_no, et_workflow_stage;
    //ImageView
    ImageView img_expand_filter,img_expand_checkList;
    //Button
    Button btn_view;
    // Linear Layout
    LinearLayout linear_filter_bottom,linear_check_list_bottom,linear_completed_checkList;
    //RecyclerView
    RecyclerView recycler_stage_iteration, recycler_check_list_attached;
    /**
     * Each RecyclerView gets its own manager because a LayoutManager can serve only one
     * RecyclerView at a time.
     */
    RecyclerView.LayoutManager layoutManagerStage, layoutManagerCheckList;
    // Revision
    List<DocTaskStatus> revisionList;
    //Workflow
    List<DocTaskStatus> workflowStageList;
    // Stage iteration
    List<StageIterationCustom> stageIterationCustomList;
    /**
     * Built again over the shared stageIterationCustomList each time that list is refilled or
     * cleared, instead of notifying the existing adapter.
     */
    StageIterationAdapter stageIterationAdapter;
    //Check List
    List<CheckListAttachCustom> checkListAttachCustomList;
    /**
     * Rows of checkListAttachCustomList whose closed-on date matches the selected stage iteration;
     * the CheckListStageAdapter displays this same list object, so clearing it also empties what
     * that adapter holds.
     */
    List<CheckListAttachCustom> checkListAttachCustomListTemp;
    CheckListStageAdapter checkListStageAdapter;
    /**
     * Made visible on the first response, whether or not any headers came back.
     */
    private CardView card_checkList;
    //Presenter
    CheckListPresenter checkListPresenter;
    //All List of data
    List<CheckListDetailCustom> checkListDetailCustomList;
    /**
     * Header rows from the first, empty-tag response; the source of the revision list here and of
     * the stage lists in loadStage and the revision dialog.
     */
    List<CheckListHeaderCustom> checkListHeaderCustomList;
    /**
     * Holds the CHECKLIST_HEADER rows of the latest stageIterations response; each row becomes one
     * attached-checklist entry.
     */
    List<CheckListHeaderCustom> checkListDetailCustomListStage;
    /**
     * Item rows of the latest loadCheckList response; addNodes searches it for children, so it
     * must be the list the current tree was built from.
     */
    List<CheckListDetailCustom> checkListDetailCustomListDisplay;
    //Tree
    private AndroidTreeView tView;
    /**
     * Root of the checklist tree; replaced with a fresh root in loadCheckList handling and in
     * clearData.
     */
    TreeNode root;
    //Text View
    TextView txt_update_checkLists, txt_no_data_to_display;
    //Relative Layout
    RelativeLayout search_tree_id;
    //Integers
    int selectedStageIterationPos = 0;
    /**
     * Highlighted row of the attached-checklist list; like selectedStageIterationPos above, it is
     * reset to 0 whenever its list is rebuilt, so the first row is highlighted, and that is the
     * row whose items are requested automatically.
     */
    int selectedAttachCheckListPos = 0;
    /**
     * folderId and toggle track tree clicks for checkNode and addNodes, with 0 in folderId meaning
     * that no item has been clicked yet; revisionId and workflowId are the current revision and
     * stage ids sent with the list requests.
     */
    int folderId, toggle = 1, revisionId, workflowId;
    /**
     * Date of the selected iteration as yyyy/MM/dd, sent with every loadCheckList request; set
     * when the first iteration is chosen automatically, when the selected row is bound and when a
     * row is clicked.
     */
    String apiDate = "";
    //Views
    ConstraintLayout constraint_attend_checklist;
    /**
     * Its state decides the trailing 1 or 0 of every history request; the click listener is on the
     * surrounding constraint layout, which flips the box itself.
     */
    CheckBox chk_attend_checklist;
    /**
     * Created from sharedpreferences only when trigger details are stored.
     */
    SharedPreferences.Editor editor;

    /**
     * Delegates to the default Fragment inflater unchanged.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    /**
     * Inflates the layout, reads the fragment arguments, wires the views and listeners, and
     * creates the empty lists and layout managers. Any exception is only logged, so the view is
     * still returned, possibly only partly set up.
     */
    @SuppressLint("LongLogTag")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_document_details_tab3, container, false);
        try {
            // Requires getContext and getArguments to be non-null; otherwise the exception skips
            // all later setup and is only logged.
            sharedpreferences = getContext().getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            documentId = getArguments().getInt("DocumentID", -1);
            objectRevisionNo = getArguments().getInt("RevisionNo", -1);
            from = getArguments().getString("From", "");
            commonService = new CommonService();
            pd = new TransparentProgressDialog(getContext());
            //Text Views
            txt_update_checkLists = view.findViewById(R.id.txt_update_checkLists);
            //Edit Text
            et_revision_no = view.findViewById(R.id.et_revision_no);
            et_workflow_stage = view.findViewById(R.id.et_workflow_stage);
            //Buttons
            btn_view = view.findViewById(R.id.btn_view);
            //Image Views
            img_expand_filter = view.findViewById(R.id.img_expand_filter);
            //Linear Layout
            linear_filter_bottom = view.findViewById(R.id.linear_filter_bottom);
            //Recycler View
            recycler_stage_iteration = view.findViewById(R.id.recycler_stage_iteration);
            recycler_check_list_attached = view.findViewById(R.id.recycler_check_list_attached);
            search_tree_id = view.findViewById(R.id.search_tree_id);
            linear_check_list_bottom = view.findViewById(R.id.linear_check_list_bottom);
            //Image view
            img_expand_checkList = view.findViewById(R.id.img_expand_checkList);
            //Linear Layout:-
            linear_completed_checkList = view.findViewById(R.id.linear_completed_checkList);
            //TextView
            txt_no_data_to_display = view.findViewById(R.id.txt_no_data_to_display);
            card_checkList = view.findViewById(R.id.card_checkList);
            //Views
            chk_attend_checklist = view.findViewById(R.id.chk_attend_checklist);
            constraint_attend_checklist = view.findViewById(R.id.constraint_attend_checklist);
            //Listeners
            img_expand_filter.setOnClickListener(this);
            // All header controls share this fragment's onClick, which switches on the view id.
            img_expand_checkList.setOnClickListener(this);
            btn_view.setOnClickListener(this);
            txt_update_checkLists.setOnClickListener(this);
            et_revision_no.setOnClickListener(this);
            et_workflow_stage.setOnClickListener(this);
            constraint_attend_checklist.setOnClickListener(this);
            //Lists
            revisionList = new ArrayList<>();
            // Lists are created once and afterwards cleared and refilled in place, because the
            // adapters keep references to these same objects.
            workflowStageList = new ArrayList<>();
            stageIterationCustomList = new ArrayList<>();
            checkListAttachCustomList = new ArrayList<>();
            checkListAttachCustomListTemp = new ArrayList<>();
            checkListDetailCustomListStage = new ArrayList<>();
            layoutManagerStage = new LinearLayoutManager(getContext());
            // setHasFixedSize lets RecyclerView skip measuring itself again when adapter contents
            // change.
            recycler_stage_iteration.setHasFixedSize(true);
            recycler_stage_iteration.setLayoutManager(layoutManagerStage);
            layoutManagerCheckList = new LinearLayoutManager(getContext());
            recycler_check_list_attached.setHasFixedSize(true);
            recycler_check_list_attached.setLayoutManager(layoutManagerCheckList);
            //hide buttons if requesting from Document Attachment Reference View
            if (from.equalsIgnoreCase("Document Attachment Reference View")) {
                // Opening this tab from that view hides the action that fetches triggered
                // checklists. The comparison ignores case, and an absent From argument defaults to
                // empty, so in that case the action stays visible.
                txt_update_checkLists.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            Log.d(TAG, "onCreateView: " + e.getMessage());
        }
        return view;
    }

    /**
     * Sends the first, empty-tag request for the document's headers using the RevisionNo argument;
     * the null and -1 values fill the stage, revision value, date and checklist-row slots that
     * later requests fill in.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // Created here rather than in onCreateView; every later request also builds a fresh
            // presenter.
            checkListPresenter = new CheckListPresenter(DocumentDetailsTab3.this);
            // Nothing has changed the checkbox yet, so the flag follows the checked state the
            // layout gives it.
            if (chk_attend_checklist.isChecked()){
                checkListPresenter.getCheckListHistoryDetails(documentId,
                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), objectRevisionNo, null, null,"",null,-1,-1,-1,1);
            }else {
                checkListPresenter.getCheckListHistoryDetails(documentId,
                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), objectRevisionNo, null, null,"",null,-1,-1,-1,0);
            }
            // Shown after the request call and kept up until the response or error callback
            // dismisses it.
            pd.show();
        } catch (Exception e) {
            Log.d(TAG, "onViewCreated: " + e.getMessage());
        }
    }

    /**
     * Single callback for all history requests: tag "" marks the initial load, "stageIterations"
     * the iteration list and "loadCheckList" one checklist's items, and each step starts the next.
     * The three ifs are tested in turn, but any one tag matches at most one. Any exception, such
     * as an empty process-detail list, is logged without its message and leaves the overlay as it
     * is.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void getCheckListHistoryDetailsResponse(DataResponse responseBody, String tag) {
        try {
            // Server errors arrive in the first process detail; a non-empty error list stops all
            // processing of this response.
            if (responseBody.getProcessDetails().get(0).getErrorDetails().size() > 0) {
                pd.dismiss();
                commonService.showNucleusError(responseBody.getProcessDetails().get(0).getErrorDetails(), getContext());
            } else {
                if (tag.equalsIgnoreCase("")) {
                    //CheckListDetails
                    CheckListDetailCustom checkListDetailCustom = new CheckListDetailCustom();
                    checkListDetailCustomList = (List<CheckListDetailCustom>) commonService.
                            parseNucluesData(responseBody.getDataList().getCHECKLIST_DETAILS(), checkListDetailCustom);
                    //CheckListHeader
                    CheckListHeaderCustom checkListHeaderCustom = new CheckListHeaderCustom();
                    checkListHeaderCustomList = (List<CheckListHeaderCustom>) commonService.
                            parseNucluesData(responseBody.getDataList().getCHECKLIST_HEADER(), checkListHeaderCustom);
                    Log.d(TAG, "getCheckListHistoryDetailsResponse: "+checkListDetailCustomList);
                    Log.d(TAG, "getCheckListHistoryDetailsResponse: "+checkListHeaderCustomList);

                    // A null parse result is treated like an empty header set.
                    if (checkListHeaderCustomList == null) {
                        checkListHeaderCustomList = new ArrayList<>();
                    }
                    // No headers: show the card with the no-data text and hide the
                    // completed-checklist section; no further request is made.
                    if(checkListHeaderCustomList.size() == 0){
                        pd.dismiss();
                        card_checkList.setVisibility(View.VISIBLE);
                        txt_no_data_to_display.setVisibility(View.VISIBLE);
                        linear_completed_checkList.setVisibility(View.GONE);
                    }else{
                        card_checkList.setVisibility(View.VISIBLE);
                          //Add Revision
                          revisionList.clear();
                          // Collects one entry per distinct OBJECT_REV_NO in the order the rows
                          // arrive, keeping the USER_REV_NO_VALUE of the first row with that
                          // number. Example: revision numbers 1, 1, 2, 3, 2 give [1, 2, 3].
                          for (int i = 0; i < checkListHeaderCustomList.size(); i++) {
                              if (revisionList.size() == 0) {
                                  DocTaskStatus docTaskStatus = new DocTaskStatus();
                                  docTaskStatus.setId(checkListHeaderCustomList.get(i).getOBJECT_REV_NO());
                                  docTaskStatus.setValue(checkListHeaderCustomList.get(i).getUSER_REV_NO_VALUE());
                                  revisionList.add(docTaskStatus);
                              } else {
                                  // Linear search: if e reaches revisionList.size(), no entry with
                                  // this id exists, so the revision is added.
                                  int e = 0;
                                  for (e = 0; e < revisionList.size(); e++) {
                                      if (revisionList.get(e).getId().equals(checkListHeaderCustomList.get(i).getOBJECT_REV_NO())) {
                                          break;
                                      }
                                  }
                                  if (e == revisionList.size()) {
                                      DocTaskStatus docTaskStatus = new DocTaskStatus();
                                      docTaskStatus.setId(checkListHeaderCustomList.get(i).getOBJECT_REV_NO());
                                      docTaskStatus.setValue(checkListHeaderCustomList.get(i).getUSER_REV_NO_VALUE() + "");
                                      revisionList.add(docTaskStatus);
                                  }
                              }
                          }
                          // Reversing makes the last distinct revision seen the default; [1, 2, 3]
                          // becomes [3, 2, 1] and revision 3 is selected, so the row order from
                          // the server decides which revision comes first.
                          Collections.reverse(revisionList);
                          if (revisionList.size() > 0) {
                              // The default revision fills the field, revisionId and
                              // revisionValue, which the dialog and later requests read; loadStage
                              // then picks that revision's first stage and sends the
                              // stageIterations request.
                              et_revision_no.setText(revisionList.get(0).getValue());
                              revisionId = revisionList.get(0).getId();
                              revisionValue = revisionList.get(0).getValue();
                              //Add Workflow Stage
                              loadStage(revisionList.get(0).getValue(),revisionList.get(0).getId());
                          }
                          else {
                              pd.dismiss();
                          }
                      }
                  }
              // Iteration step: rebuild the iteration list and the attached-checklist list from
              // the header rows, then request the items of the first attached checklist of the
              // first iteration.
              if (tag.equalsIgnoreCase("stageIterations")) {
                  // Removes any tree from an earlier iteration and returns both selections to the
                  // first row, because the lists below are rebuilt from scratch.
                  search_tree_id.removeAllViews();
                  selectedStageIterationPos = 0;
                  selectedAttachCheckListPos = 0;
                  //CheckListHeader
                  CheckListHeaderCustom checkListHeaderCustom = new CheckListHeaderCustom();
                  checkListDetailCustomListStage = (List<CheckListHeaderCustom>) commonService.
                          parseNucluesData(responseBody.getDataList().getCHECKLIST_HEADER(), checkListHeaderCustom);
                  if (checkListDetailCustomListStage == null) {
                      checkListDetailCustomListStage = new ArrayList<>();
                  }

                  //Lets populate Stage Iterations
                  stageIterationCustomList.clear();
                  // First pass: one iteration per distinct CLOSED_ON string, numbered in encounter
                  // order, keeping the trigger object id of the first row with that date. Rows
                  // closed at the same instant for different trigger objects therefore share one
                  // iteration.
                  int i = 0;
                  for (int e = 0; e < checkListDetailCustomListStage.size(); e++) {
                      if (stageIterationCustomList.size() == 0) {
                          StageIterationCustom stageIterationCustom = new StageIterationCustom();
                          stageIterationCustom.setSlNo(++i);
                          stageIterationCustom.setDate(checkListDetailCustomListStage.get(e).getCLOSED_ON());
                          stageIterationCustom.setTriggerObjectId(checkListDetailCustomListStage.get(e).getTRIGGER_OBJECT_ID());
                          stageIterationCustomList.add(stageIterationCustom);
                      } else {
                          // If u reaches the list size, no iteration has this exact date string
                          // yet.
                          int u = 0;
                          for (u = 0; u < stageIterationCustomList.size(); u++) {
                              if (stageIterationCustomList.get(u).getDate().equals(checkListDetailCustomListStage.get(e).getCLOSED_ON())) {
                                  break;
                              }
                          }
                          if (u == stageIterationCustomList.size()) {
                              StageIterationCustom stageIterationCustom = new StageIterationCustom();
                              stageIterationCustom.setSlNo(++i);
                              stageIterationCustom.setDate(checkListDetailCustomListStage.get(e).getCLOSED_ON());
                              stageIterationCustom.setTriggerObjectId(checkListDetailCustomListStage.get(e).getTRIGGER_OBJECT_ID());
                              stageIterationCustomList.add(stageIterationCustom);
                          }
                      }
                  }
                  // Second pass: group the iterations by trigger object id and keep only the
                  // latest one for each object.
                  List<StageIterationCustom> stageTriggerList = new ArrayList<>();
                  // Distinct trigger object ids, in the order their first iteration appears.
                  List<Integer> uniqueTriggerObject = new ArrayList<>();
                  for (int n = 0; n < stageIterationCustomList.size(); n++) {
                      if (uniqueTriggerObject.size() == 0) {
                          uniqueTriggerObject.add(stageIterationCustomList.get(n).getTriggerObjectId());
                      } else {
                          int u = 0;
                          for (u = 0; u < uniqueTriggerObject.size(); u++) {
                              if (uniqueTriggerObject.get(u).equals(stageIterationCustomList.get(n).getTriggerObjectId())) {
                                  break;
                              }
                          }
                          if (u == uniqueTriggerObject.size()) {
                              uniqueTriggerObject.add(stageIterationCustomList.get(n).getTriggerObjectId());
                          }
                      }
                  }
                  //Add Latest Date with its relevant data
                  for (int o = 0; o < uniqueTriggerObject.size(); o++) {
                      // Iterations that belong to the current trigger object, in list order.
                      List<StageIterationCustom> stageTriggerListTemp = new ArrayList<>();
                      for (int c = 0; c < stageIterationCustomList.size(); c++) {
                          if (stageIterationCustomList.get(c).getTriggerObjectId().equals(uniqueTriggerObject.get(o))) {
                              stageTriggerListTemp.add(stageIterationCustomList.get(c));
                          }
                      }
                      if (stageTriggerListTemp.size() > 0) {
                          if (stageTriggerListTemp.size() == 1) {
                              stageTriggerList.add(stageTriggerListTemp.get(0));
                          } else {
                              // Dates are cleaned by removeUnwantedLetterDate and parsed as
                              // yyyy-MM-dd HH:mm:ss; because the comparison uses <=, a later entry
                              // with an equal time replaces the current latest. A parse failure
                              // ends the whole callback in the outer catch.
                              String latestDate = commonService.removeUnwantedLetterDate(stageTriggerListTemp.get(0).getDate());
                              SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                              for (int j = 1; j < stageTriggerListTemp.size(); j++) {
                                  Date date1 = dates.parse(latestDate);
                                  Date date2 = dates.parse(commonService.removeUnwantedLetterDate(stageTriggerListTemp.get(j).getDate()));
                                  if (date1.compareTo(date2) <= 0) {
                                      latestDate = commonService.removeUnwantedLetterDate(stageTriggerListTemp.get(j).getDate());
                                  }
                              }
                              //Now add the latest value to stageTriggerList
                              for (int j = 0; j < stageTriggerListTemp.size(); j++) {
                                  // Keeps every iteration whose cleaned date equals the latest, so
                                  // two raw dates that clean to the same text both survive.
                                  // Example: iterations A at 09:00 and B at 11:00 for one trigger
                                  // object keep only B.
                                  if (commonService.removeUnwantedLetterDate(stageTriggerListTemp.get(j).getDate()).equals(latestDate)) {
                                      stageTriggerList.add(stageTriggerListTemp.get(j));
                                  }
                              }
                          }
                      }
                  }
                  // The kept iterations replace the list in place and are renumbered 1..n, so
                  // serial numbers have no gaps after older iterations are dropped.
                  stageIterationCustomList.clear();
                  stageIterationCustomList.addAll(stageTriggerList);
                  for (int z = 0; z < stageIterationCustomList.size(); z++) {
                      stageIterationCustomList.get(z).setSlNo(z + 1);
                  }
                  /**Lets Display data in stage iteration**/
                  Log.d(TAG, "getCheckListHistoryDetailsResponse: " + stageIterationCustomList);
                  stageIterationAdapter = new StageIterationAdapter(stageIterationCustomList);
                  recycler_stage_iteration.setAdapter(stageIterationAdapter);
                  // Every header row becomes one attached-checklist entry, whatever its iteration;
                  // the automatic selection below and clicks on an iteration filter this full list
                  // by date.
                  checkListAttachCustomList.clear();
                  int f = 0;
                  for (int s = 0; s < checkListDetailCustomListStage.size(); s++) {
                      CheckListAttachCustom checkListAttachCustom = new CheckListAttachCustom();
                      checkListAttachCustom.setSlNo(++f);
                      checkListAttachCustom.setChecklistId(checkListDetailCustomListStage.get(s).getCHECKLIST_ID());
                      checkListAttachCustom.setCheckList(checkListDetailCustomListStage.get(s).getITEM_DESCRIPTION());
                      checkListAttachCustom.setUser(checkListDetailCustomListStage.get(s).getCLOSED_USER_NAME());
                      checkListAttachCustom.setClosedOn(checkListDetailCustomListStage.get(s).getCLOSED_ON());
                      checkListAttachCustom.setClosedUserId(checkListDetailCustomListStage.get(s).getCLOSED_USER_ID());
                      checkListAttachCustom.setCheckListTriggerid(checkListDetailCustomListStage.get(s).getCHECKLIST_TRIGGER_ID());
                      checkListAttachCustom.setCheckListTriggerObjectId(checkListDetailCustomListStage.get(s).getTRIGGER_OBJECT_ID());
                      checkListAttachCustomList.add(checkListAttachCustom);
                  }
                  // Automatically selects the first iteration: rows whose CLOSED_ON equals its
                  // date, ignoring case, form the visible list.
                  if (checkListAttachCustomList.size() > 0) {
                      checkListAttachCustomListTemp.clear();
                      for (int k = 0; k < checkListAttachCustomList.size(); k++) {
                          /**Lets Match Stage Iteration with selected position, as a click on it does**/
                          if (checkListAttachCustomList.get(k).getClosedOn().equalsIgnoreCase(stageIterationCustomList.get(0).getDate())) {
                              checkListAttachCustomListTemp.add(checkListAttachCustomList.get(k));
                          }
                      }

                      if (checkListAttachCustomListTemp.size() > 0) {
                          checkListStageAdapter = new CheckListStageAdapter(checkListAttachCustomListTemp);
                          recycler_check_list_attached.setAdapter(checkListStageAdapter);
                          // Same conversion as a click on an iteration: the cleaned date's text
                          // before the first space is read as yyyy-MM-dd and written as
                          // yyyy/MM/dd. A date without a space makes substring throw, which this
                          // inner catch logs, and apiDate keeps its previous value.
                          try {
                              String removedUnwantedDate = commonService.removeUnwantedLetterDate(stageIterationCustomList.get(0).getDate());
                              removedUnwantedDate = removedUnwantedDate.substring(0, removedUnwantedDate.indexOf(" "));
                              Date date = new SimpleDateFormat("yyyy-MM-dd").parse(removedUnwantedDate);
                              SimpleDateFormat sim = new SimpleDateFormat("yyyy/MM/dd");
                              apiDate = sim.format(date);
                          } catch (Exception e) {
                              Log.d(TAG, "onBindViewHolder: " + e.getMessage());
                          }
                          // Requests the items of the first visible row, matching
                          // selectedAttachCheckListPos 0; this row's checklist id, closed-user id
                          // and trigger id take the slots that earlier requests filled with -1.
                          checkListPresenter = new CheckListPresenter(DocumentDetailsTab3.this);
                          if (chk_attend_checklist.isChecked()){
                              checkListPresenter.getCheckListHistoryDetails
                                      (documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType()
                                              , revisionId, workflowId, revisionValue, "loadCheckList",
                                              apiDate, checkListAttachCustomListTemp.get(0).getChecklistId()
                                              , checkListAttachCustomListTemp.get(0).getClosedUserId(),
                                              checkListAttachCustomListTemp.get(0).getCheckListTriggerid()
                                            ,1);
                          }else {
                              checkListPresenter.getCheckListHistoryDetails
                                      (documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType()
                                              , revisionId, workflowId, revisionValue, "loadCheckList",
                                              apiDate, checkListAttachCustomListTemp.get(0).getChecklistId()
                                              , checkListAttachCustomListTemp.get(0).getClosedUserId(),
                                              checkListAttachCustomListTemp.get(0).getCheckListTriggerid(),0);
                          }
                          pd.show();
                      }else {
                          // No row was closed on the first iteration's date, so the attached list
                          // is shown empty.
                          checkListAttachCustomListTemp.clear();
                          checkListStageAdapter = new CheckListStageAdapter(checkListAttachCustomListTemp);
                          recycler_check_list_attached.setAdapter(checkListStageAdapter);
                      }
                  } else {
                      // No header rows for this stage: the attached list is shown empty and the
                      // overlay is hidden; the iteration list was already set empty above.
                      checkListAttachCustomListTemp.clear();
                      checkListStageAdapter = new CheckListStageAdapter(checkListAttachCustomListTemp);
                      recycler_check_list_attached.setAdapter(checkListStageAdapter);
                      pd.dismiss();
                  }
              }
              // Item step: rebuild the tree from this checklist's item rows, attaching only the
              // top-level items for now.
              if (tag.equalsIgnoreCase("loadCheckList")) {
                  pd.dismiss();
                  search_tree_id.removeAllViews();
                  // A new root each time, so items from a previously viewed checklist never mix
                  // in.
                  root = TreeNode.root();
                  CheckListDetailCustom checkListDetailCustom = new CheckListDetailCustom();
                  checkListDetailCustomListDisplay = (List<CheckListDetailCustom>) commonService.
                          parseNucluesData(responseBody.getDataList().getCHECKLIST_DETAILS(), checkListDetailCustom);
                  if (checkListDetailCustomListDisplay == null) {
                      checkListDetailCustomListDisplay = new ArrayList<>();
                  }
                  for (int i = 0; i < checkListDetailCustomListDisplay.size(); i++) {
                      // Rows with no PARENT_ITEM_ID are top level; their children are added by
                      // addNodes when a node is first clicked.
                      if (checkListDetailCustomListDisplay.get(i).getPARENT_ITEM_ID() == null) {
                          TreeNode node = new TreeNode(new CheckListDetailDialogHolder.CheckListTreeItem(R.string.ic_folder,
                                  checkListDetailCustomListDisplay.get(i).getCHECKLIST_ITEM_ID(),
                                  checkListDetailCustomListDisplay.get(i).getITEM_DESCRIPTION(),
                                  EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                                  checkListDetailCustomListDisplay.get(i), getContext()));
                          root.addChildren(node);
                      }
                  }
                  // The tree view uses CheckListDetailDialogHolder for every node and sends clicks
                  // to nodeClickListener, which adds children on demand.
                  tView = new AndroidTreeView(getContext(), root);
                  tView.setDefaultAnimation(true);
                  tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
                  tView.setDefaultViewHolder(CheckListDetailDialogHolder.class);
                  tView.setDefaultNodeClickListener(nodeClickListener);
                  search_tree_id.addView(tView.getView());
              }
          }
        } catch (Exception e) {
            Log.d(TAG, "getCheckListHistoryDetailsResponse: ");
        }
    }

    /**
     * When any history request fails, this only hides the overlay; the lists keep whatever they
     * showed before.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void getCheckListHistoryDetailsResponseError(String error) {
        try {
            pd.dismiss();
        } catch (Exception e) {
            Log.d(TAG, "getCheckListHistoryDetailsResponseError: " + e.getMessage());
        }


    }

    /**
     * Handles the trigger-detail response. On success the parsed trigger list reaches
     * CheckListActivity through shared preferences, and the intent carries only the object type
     * and the document id.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void getCheckedTriggeredListResponse(DataResponse responseBody) {
        try {
            pd.dismiss();
            if (responseBody.getProcessDetails().get(0).getErrorDetails().size() > 0){
                commonService.showNucleusError(responseBody.getProcessDetails().get(0).getErrorDetails(),getContext());
            }else {
                CheckListTriggerDetails checkListTriggerDetails = new CheckListTriggerDetails();
                List<CheckListTriggerDetails> checkListTriggerDetailsList = (List<CheckListTriggerDetails>) commonService.
                        parseNucluesData(responseBody.getDataList().getTRIGGER_DETAILS(),checkListTriggerDetails);
                // A null parse result and an empty list both only show the no-checklists toast.
                if (checkListTriggerDetailsList == null){
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found),getContext());
                }else if (checkListTriggerDetailsList.size() == 0){
                    commonService.showToast(getString(R.string.Str_No_CheckLists_Found),getContext());
                }else {
                    // apply writes to disk in the background, but the in-memory preferences
                    // already hold the value when the new activity reads it in the same process.
                    editor = sharedpreferences.edit();
                    Gson gson = new Gson();
                    String doctask = gson.toJson(checkListTriggerDetailsList);
                    editor.putString("CheckListTriggerDetailsList", doctask);
                    editor.apply();
                    Intent intent = new Intent(getContext(), CheckListActivity.class);
                    intent.putExtra("objectType",EnumeratorValues.ObjectType.DOCUMENT.getObjectType());
                    intent.putExtra("objectId",documentId);
                    startActivity(intent);
                    // Custom enter and exit animations for the switch; if getActivity is null, the
                    // exception is logged after the activity has already been started.
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        }catch (Exception e){
            Log.d(TAG, "getCheckedTriggeredListResponse: "+e.getMessage());
        }

    }

    /**
     * Only hides the overlay; no message is shown for the failure.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void getCheckedTriggeredListResponseError(String error) {
        try {
            pd.dismiss();
        }catch (Exception e){
            Log.d(TAG, "getCheckedTriggeredListResponseError: "+e.getMessage());
        }

    }

    /**
     * Lists the checklists closed at the selected iteration. Its own checkListAttachCustomList
     * field hides the fragment field of the same name and holds the filtered list it was built
     * with.
     */
    private class CheckListStageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<CheckListAttachCustom> checkListAttachCustomList;

        public CheckListStageAdapter(List<CheckListAttachCustom> checkListAttachCustomList) {
            this.checkListAttachCustomList = checkListAttachCustomList;
        }

        @SuppressLint("LongLogTag")
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checklist_row_stage, parent, false);
            return new CheckListStageHolder(view);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Holders are never recycled, so the highlight set below for the selected row cannot
            // carry over to another row; this matters because rows that are not selected never
            // reset their background.
            holder.setIsRecyclable(false);
            CheckListStageHolder checkListStageHolder = (CheckListStageHolder) holder;
            // The serial number is the position plus one, not the slNo stored in the entry, so it
            // always runs 1..n over the filtered list.
            checkListStageHolder.txt_sl_no.setText((position + 1) + "");
            checkListStageHolder.txt_checklist.setText(checkListAttachCustomList.get(position).getCheckList());
            checkListStageHolder.txt_status.setText(checkListAttachCustomList.get(position).getStatus());
            checkListStageHolder.txt_user.setText(checkListAttachCustomList.get(position).getUser());
            if (position == selectedAttachCheckListPos) {
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onClick(View v) {
                    // Records the selection and rebinds every row to move the highlight, then
                    // requests this row's items with the apiDate of the iteration currently
                    // selected.
                    selectedAttachCheckListPos = position;
                    notifyDataSetChanged();
                    // Without a connection the highlight still moves, but no request is sent and
                    // the tree keeps the previous checklist.
                    if (commonService.checkConnection()) {
                        checkListPresenter = new CheckListPresenter(DocumentDetailsTab3.this);
                        if (chk_attend_checklist.isChecked()){
                            checkListPresenter.getCheckListHistoryDetails
                                    (documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType()
                                            , revisionId, workflowId, revisionValue, "loadCheckList",
                                            apiDate, checkListAttachCustomList.get(position).getChecklistId()
                                            , checkListAttachCustomList.get(position).getClosedUserId(),
                                            checkListAttachCustomList.get(position).getCheckListTriggerid(),1);
                        }else {
                            checkListPresenter.getCheckListHistoryDetails
                                    (documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType()
                                            , revisionId, workflowId, revisionValue, "loadCheckList",
                                            apiDate, checkListAttachCustomList.get(position).getChecklistId()
                                            , checkListAttachCustomList.get(position).getClosedUserId(),
                                            checkListAttachCustomList.get(position).getCheckListTriggerid(),0);
                        }
                        pd.show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return checkListAttachCustomList.size();
        }
    }

    /**
     * Looks up the row views of checklist_row_stage once per holder.
     */
    public class CheckListStageHolder extends RecyclerView.ViewHolder {
        TextView txt_sl_no, txt_checklist, txt_status, txt_user, txt_issue_purpose;

        public CheckListStageHolder(@NonNull View itemView) {
            super(itemView);
            txt_sl_no = itemView.findViewById(R.id.txt_sl_no);
            txt_checklist = itemView.findViewById(R.id.txt_checklist);
            txt_status = itemView.findViewById(R.id.txt_status);
            txt_user = itemView.findViewById(R.id.txt_user);
        }
    }

    /**
     * Empties both visible lists and the tree and resets both selections; called after the
     * revision or stage changes, so nothing from the old choice stays on screen until btn_view
     * loads new data. The full checkListAttachCustomList and apiDate keep their old values.
     */
    private void clearData() {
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
     * Lists one latest iteration per trigger object; the list passed in is the fragment's
     * stageIterationCustomList itself, so refilling that list in place changes what this adapter
     * shows.
     */
    public class StageIterationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<StageIterationCustom> stageIterationCustomList;

        public StageIterationAdapter(List<StageIterationCustom> stageIterationCustomList) {
            this.stageIterationCustomList = stageIterationCustomList;
        }

        @SuppressLint("LongLogTag")
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stage_iteration_row, parent, false);
            return new StageIterationHolder(view);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                StageIterationHolder stageIterationViewHolder = (StageIterationHolder) holder;
                holder.setIsRecyclable(false);
                stageIterationViewHolder.txt_sl_no.setText(stageIterationCustomList.get(position).getSlNo() + "");
                // The date shown is the cleaned text before the first space, converted from
                // yyyy-MM-dd to dd/MMM/yyyy using the default locale's month abbreviation; a value
                // that does not parse leaves the date text unset.
                String removedUnwantedDate = commonService.removeUnwantedLetterDate(stageIterationCustomList.get(position).getDate());
                removedUnwantedDate = removedUnwantedDate.substring(0, removedUnwantedDate.indexOf(" "));
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(removedUnwantedDate);
                    SimpleDateFormat smpdate = new SimpleDateFormat("dd/MMM/yyyy");
                    String curdate = smpdate.format(date);
                    stageIterationViewHolder.txt_date.setText(curdate);
                } catch (Exception e) {
                    Log.d(TAG, "onBindViewHolder: " + e.getMessage());
                }
                // Binding the selected row also sets apiDate. A click sets it too, before the
                // request is sent.
                if (position == selectedStageIterationPos) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                    try {
                        String removedUnwantedDate2 = commonService.removeUnwantedLetterDate(stageIterationCustomList.get(position).getDate());
                        removedUnwantedDate2 = removedUnwantedDate2.substring(0, removedUnwantedDate2.indexOf(" "));
                        Date date = new SimpleDateFormat("yyyy-MM-dd").parse(removedUnwantedDate2);
                        SimpleDateFormat sim = new SimpleDateFormat("yyyy/MM/dd");
                        apiDate = sim.format(date);
                    } catch (Exception e) {
                        Log.d(TAG, "onBindViewHolder: " + e.getMessage());
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onClick(View v) {
                        // Clicking an iteration selects it, refreshes apiDate, rebuilds the
                        // attached list from the full fragment list filtered by this iteration's
                        // raw CLOSED_ON, then requests the items of the first matching row.
                        selectedStageIterationPos = position;
                        try {
                            String clickedDate = commonService.removeUnwantedLetterDate(stageIterationCustomList.get(position).getDate());
                            clickedDate = clickedDate.substring(0, clickedDate.indexOf(" "));
                            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(clickedDate);
                            apiDate = new SimpleDateFormat("yyyy/MM/dd").format(date);
                        } catch (Exception e) {
                            Log.d(TAG, "onClick: " + e.getMessage());
                        }
                        notifyDataSetChanged();
                        checkListAttachCustomListTemp.clear();
                        // checkListAttachCustomList here is the fragment's full list, since this
                        // adapter has no field of that name.
                        for (int i = 0; i < checkListAttachCustomList.size(); i++) {
                            /**Lets Match Stage Iteration with selected position**/
                            if (checkListAttachCustomList.get(i).getClosedOn().equalsIgnoreCase(stageIterationCustomList.get(position).getDate())) {
                                checkListAttachCustomListTemp.add(checkListAttachCustomList.get(i));
                            }
                        }
                        // The adapter is replaced even when nothing matches, so the previous rows
                        // disappear; in that case no request is sent and the tree keeps its old
                        // content.
                        checkListStageAdapter = new CheckListStageAdapter(checkListAttachCustomListTemp);
                        recycler_check_list_attached.setAdapter(checkListStageAdapter);
                        if (checkListAttachCustomListTemp.size() > 0) {
                            // Reset so the highlighted row is the first one, the row whose items
                            // are requested.
                            selectedAttachCheckListPos = 0;
                            checkListPresenter = new CheckListPresenter(DocumentDetailsTab3.this);
                            if (chk_attend_checklist.isChecked()){
                                checkListPresenter.getCheckListHistoryDetails
                                        (documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType()
                                                , revisionId, workflowId, revisionValue, "loadCheckList",
                                                apiDate, checkListAttachCustomListTemp.get(0).getChecklistId()
                                                , checkListAttachCustomListTemp.get(0).getClosedUserId(),
                                                checkListAttachCustomListTemp.get(0).getCheckListTriggerid(),1);
                            }else {
                                checkListPresenter.getCheckListHistoryDetails
                                        (documentId, EnumeratorValues.ObjectType.DOCUMENT.getObjectType()
                                                , revisionId, workflowId, revisionValue, "loadCheckList",
                                                apiDate, checkListAttachCustomListTemp.get(0).getChecklistId()
                                                , checkListAttachCustomListTemp.get(0).getClosedUserId(),
                                                checkListAttachCustomListTemp.get(0).getCheckListTriggerid(),0);
                            }
                            pd.show();
                        }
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
     * Holds the serial-number and date views of stage_iteration_row.
     */
    public class StageIterationHolder extends RecyclerView.ViewHolder {
        TextView txt_sl_no, txt_date;

        public StageIterationHolder(@NonNull View itemView) {
            super(itemView);
            txt_sl_no = itemView.findViewById(R.id.txt_sl_no);
            txt_date = itemView.findViewById(R.id.txt_date);
        }
    }

    //Tree For CheckList
    private TreeNode.TreeNodeClickListener nodeClickListener = (node, value) -> {
        // Each tree click first updates folderId and toggle through checkNode. Children are loaded
        // only when the clicked node has none yet, so a leaf is scanned again on every click.
        CheckListDetailDialogHolder.CheckListTreeItem checkListTreeItem = (CheckListDetailDialogHolder.CheckListTreeItem) value;
        checkNode(checkListTreeItem.checkListItemId);
        if (node.getChildren().size() == 0) {
            addNodes(node, checkListTreeItem);
        }
    };

    /**
     * Attaches to node, in list order, every row of checkListDetailCustomListDisplay whose
     * PARENT_ITEM_ID equals the clicked item's CHECKLIST_ITEM_ID, each with the same folder icon
     * as the top-level items.
     */
    private void addNodes(TreeNode node, CheckListDetailDialogHolder.CheckListTreeItem checkListTreeItem) {
        pd.show();
        for (int i = 0; i < checkListDetailCustomListDisplay.size(); i++) {
            // Top-level rows have a null parent and are skipped; testing this first also keeps
            // equals from being called on null.
            if (checkListDetailCustomListDisplay.get(i).getPARENT_ITEM_ID() != null) {
                if (checkListDetailCustomListDisplay.get(i).getPARENT_ITEM_ID().equals(checkListTreeItem.checkListDetailCustom.getCHECKLIST_ITEM_ID())) {
                    node.addChild(new TreeNode(new CheckListDetailDialogHolder.CheckListTreeItem(R.string.ic_folder,
                            checkListDetailCustomListDisplay.get(i).getCHECKLIST_ITEM_ID(),
                            checkListDetailCustomListDisplay.get(i).getITEM_DESCRIPTION(),
                            EnumeratorValues.ObjectType.DOCUMENT.getObjectType(),
                            checkListDetailCustomListDisplay.get(i), getContext())));
                }
            }
        }
        tView = new AndroidTreeView(getContext(), node);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(CheckListDetailDialogHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);
        // Expands the node only when the library already marks it as expanded and checkNode saw a
        // first click on this item; checktoggle then sets toggle to 0, so no second expansion
        // happens until another item is clicked.
        if (node.isExpanded() && toggle == 1) {
            tView.expandNode(node);
            checktoggle();
        }
        pd.dismiss();
    }

    /**
     * Marks the current folder as already handled, so addNodes does not expand it again.
     */
    void checktoggle() {
        toggle = 0;
    }

    /**
     * Tracks repeated clicks: a first click, or a click on a different item, stores the id and
     * sets toggle to 1; a second consecutive click on the same id sets toggle to 0. Example: ids
     * 5, 5, 7 give toggle 1, 0, 1. Because 0 means nothing stored, an item whose id is 0 always
     * gets toggle 1.
     */
    void checkNode(int id) {
        if (folderId == 0) {
            folderId = id;
            toggle = 1;
        } else if (folderId == id) {
            toggle = 0;
        } else {
            folderId = id;
            toggle = 1;
        }
    }

    /**
     * Dispatches all header clicks by view id; exceptions are logged and the click is otherwise
     * ignored.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Collapses or expands the checklist section and flips its arrow icon; the filter
                // section below works the same way.
                case R.id.img_expand_checkList:
                    //Open bottom Tab:-
                    if (linear_check_list_bottom.getVisibility() == View.VISIBLE) {
                        linear_check_list_bottom.setVisibility(View.GONE);
                        img_expand_checkList.setImageResource(R.drawable.ic_arrow_down_new);
                    } else {
                        linear_check_list_bottom.setVisibility(View.VISIBLE);
                        img_expand_checkList.setImageResource(R.drawable.ic_arrow_up_new);
                    }
                    break;
                case R.id.img_expand_filter:
                    //Open bottom Tab:-
                    if (linear_filter_bottom.getVisibility() == View.VISIBLE) {
                        linear_filter_bottom.setVisibility(View.GONE);
                        img_expand_filter.setImageResource(R.drawable.ic_arrow_down_new);
                    } else {
                        linear_filter_bottom.setVisibility(View.VISIBLE);
                        img_expand_filter.setImageResource(R.drawable.ic_arrow_up_new);
                    }
                    break;
                // Flips the attend checkbox, then reloads iterations for the current revision and
                // stage with the flag matching the new state: unchecked sends 0 and checked sends
                // 1. Without a connection the box does not change.
                case R.id.constraint_attend_checklist:
                    if (commonService.checkConnection()){
                        checkListPresenter = new CheckListPresenter(DocumentDetailsTab3.this);
                        if (chk_attend_checklist.isChecked()){
                            chk_attend_checklist.setChecked(false);
                            checkListPresenter.getCheckListHistoryDetails(documentId,
                                    EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), revisionId, workflowId, revisionValue,"stageIterations",null,-1,-1,-1,0);
                        }else {
                            chk_attend_checklist.setChecked(true);
                            checkListPresenter.getCheckListHistoryDetails(documentId,
                                    EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), revisionId, workflowId, revisionValue,"stageIterations",null,-1,-1,-1,1);
                        }
                        pd.show();
                    }
                    break;
                case R.id.et_revision_no:
                    // Shows the distinct revisions built from the first response, with the current
                    // revisionId preselected. Selecting one rebuilds the stage choices for that
                    // revision as loadStage does, but picks no stage and sends no request.
                    SnagPriorityDialog dialogRevision = new SnagPriorityDialog(getContext(),
                            revisionList, getString(R.string.Str_Revision_Number), revisionId);
                    dialogRevision.setCanceledOnTouchOutside(false);
                    dialogRevision.setCancelable(true);
                    dialogRevision.show();
                    dialogRevision.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String priorityName, int id) {
                            // workflowId and the stage field stay as they were; only the stage
                            // dialog changes them.
                            et_revision_no.setText(priorityName);
                            revisionId = id;
                            revisionValue = priorityName;
                            //Show List of Workflow Stage for Particular Revision
                            workflowStageList.clear();
                            for (int i = 0; i < checkListHeaderCustomList.size(); i++) {
                                // Headers are matched by revision display value, not by id, so
                                // revisions that share a display value contribute stages to the
                                // same list.
                                if (checkListHeaderCustomList.get(i).getUSER_REV_NO_VALUE().equals(priorityName)) {
                                    if (workflowStageList.size() == 0) {
                                        DocTaskStatus docTaskStatus = new DocTaskStatus();
                                        docTaskStatus.setId(checkListHeaderCustomList.get(i).getSTAGE_ID());
                                        docTaskStatus.setValue(checkListHeaderCustomList.get(i).getSTAGE_NAME());
                                        workflowStageList.add(docTaskStatus);
                                    } else {
                                        int e = 0;

                                        for (e = 0; e < workflowStageList.size(); e++) {
                                            if (workflowStageList.get(e).getId().equals(checkListHeaderCustomList.get(i).getSTAGE_ID())) {
                                                break;
                                            }
                                        }
                                        if (e == workflowStageList.size()) {
                                            DocTaskStatus docTaskStatus = new DocTaskStatus();
                                            docTaskStatus.setId(checkListHeaderCustomList.get(i).getSTAGE_ID());
                                            docTaskStatus.setValue(checkListHeaderCustomList.get(i).getSTAGE_NAME());
                                            workflowStageList.add(docTaskStatus);
                                        }
                                    }
                                }
                            }
                            /**Clear All List**/
                            clearData();

                        }
                    });
                    break;
                case R.id.et_workflow_stage:
                    // Offers the stages of the chosen revision; choosing one only stores it and
                    // clears the lists.
                    SnagPriorityDialog dialogWorkflow = new SnagPriorityDialog(getContext(),
                            workflowStageList, getString(R.string.Str_Workflow_Stage), workflowId);
                    dialogWorkflow.setCanceledOnTouchOutside(false);
                    dialogWorkflow.setCancelable(true);
                    dialogWorkflow.show();
                    dialogWorkflow.setSnagPriorityListener(new SnagPriorityListener() {
                        @Override
                        public void snagPriorityValueSelected(String priorityName, int id) {
                            et_workflow_stage.setText(priorityName);
                            workflowId = id;
                            //Clear All List
                            clearData();
                        }
                    });
                    break;
                // Loads iterations for the revision and stage currently chosen, either after a
                // dialog change or as a refresh.
                case R.id.btn_view:
                    if (commonService.checkConnection()) {
                        checkListPresenter = new CheckListPresenter(DocumentDetailsTab3.this);
                        if (chk_attend_checklist.isChecked()){
                            checkListPresenter.getCheckListHistoryDetails(documentId,
                                    EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), revisionId, workflowId, revisionValue,"stageIterations",null,-1,-1,-1,1);
                        }else {
                            checkListPresenter.getCheckListHistoryDetails(documentId,
                                    EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), revisionId, workflowId, revisionValue,"stageIterations",null,-1,-1,-1,0);
                        }
                        pd.show();
                    }
                    break;
                case R.id.txt_update_checkLists:
                    // Requests the triggered checklists for this document with null in the other
                    // filter slots; the overlay stays up until a trigger callback dismisses it.
                    if (commonService.checkConnection()) {
                        new CheckListPresenter(DocumentDetailsTab3.this).getTriggeredCheckLists(documentId,
                                null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType()
                                , null, null);
                        pd.show();
                    }
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "onClick: " + e.getMessage());
        }

    }

    /**
     * Builds workflowStageList from the headers whose USER_REV_NO_VALUE equals value, one entry
     * per distinct STAGE_ID in row order, then selects the first stage and requests its iterations
     * with id as the revision. Example: stages 10, 12, 10 for the chosen revision give [10, 12],
     * and stage 10 is requested. If no stage matches, nothing is requested and the stage text is
     * not set.
     */
    private void loadStage(String value, Integer id) {
        //Show List of Workflow Stage for Particular Revision
        workflowStageList.clear();
        for (int i = 0; i < checkListHeaderCustomList.size(); i++) {
            if (checkListHeaderCustomList.get(i).getUSER_REV_NO_VALUE().equals(value)) {
                if (workflowStageList.size() == 0) {
                    DocTaskStatus docTaskStatus = new DocTaskStatus();
                    docTaskStatus.setId(checkListHeaderCustomList.get(i).getSTAGE_ID());
                    docTaskStatus.setValue(checkListHeaderCustomList.get(i).getSTAGE_NAME());
                    workflowStageList.add(docTaskStatus);
                } else {
                    // If e reaches the list size after the scan, the stage id is new and is added.
                    int e = 0;
                    for (e = 0; e < workflowStageList.size(); e++) {
                        if (workflowStageList.get(e).getId().equals(checkListHeaderCustomList.get(i).getSTAGE_ID())) {
                            break;
                        }
                    }
                    if (e == workflowStageList.size()) {
                        DocTaskStatus docTaskStatus = new DocTaskStatus();
                        docTaskStatus.setId(checkListHeaderCustomList.get(i).getSTAGE_ID());
                        docTaskStatus.setValue(checkListHeaderCustomList.get(i).getSTAGE_NAME());
                        workflowStageList.add(docTaskStatus);
                    }
                }
            }
        }
        if (workflowStageList.size() > 0) {
            et_workflow_stage.setText(workflowStageList.get(0).getValue());
            workflowId = workflowStageList.get(0).getId();
            checkListPresenter = new CheckListPresenter(DocumentDetailsTab3.this);
            if (chk_attend_checklist.isChecked()){
                checkListPresenter.getCheckListHistoryDetails(documentId,
                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), id, workflowId, value,"stageIterations",null,-1,-1,-1,1);
            }else {
                checkListPresenter.getCheckListHistoryDetails(documentId,
                        EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), id, workflowId, value,"stageIterations",null,-1,-1,-1,0);
            }
            pd.show();
        }
    }

}
