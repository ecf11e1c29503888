package com.app.wrench.smartprojectipms;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.app.wrench.smartprojectipms.Enumeratorhandler.EnumeratorValues;
import com.app.wrench.smartprojectipms.customDataClasses.ExistingAttachCustom;
import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.customDataClasses.SearchDocument;
import com.app.wrench.smartprojectipms.customDataClasses.SearchTask;
import com.app.wrench.smartprojectipms.customDataClasses.UpdateTaskCustom;
import com.app.wrench.smartprojectipms.holder.MyViewHolder;
import com.app.wrench.smartprojectipms.holder.MyViewHolder2;
import com.app.wrench.smartprojectipms.holder.MyViewHolder3;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomCriteriaDetails;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCustomLovCriteriaDetails;
import com.app.wrench.smartprojectipms.model.Documents.SmartFolderDocDetails;
import com.app.wrench.smartprojectipms.model.SmartFolder.SmartFolderTaskDetail;
import com.app.wrench.smartprojectipms.model.Wbs.TaskProperty;
import com.app.wrench.smartprojectipms.presenter.CheckListPresenter;
import com.app.wrench.smartprojectipms.presenter.SmartFolderTaskPresenter;
import com.app.wrench.smartprojectipms.presenter.TaskRelatedDocumentPresenter;
import com.app.wrench.smartprojectipms.view.GetProjectSettingsView;
import com.app.wrench.smartprojectipms.view.SearchView;
import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Search screen that lists document and task results and lets the user check rows for bulk actions
 * through an action mode. Most row actions write context into SharedPreferences before opening
 * another screen, so the keys written here must match what the next screen reads.
 */
public class Search extends BaseActivityNavigation implements SearchView, GetProjectSettingsView,
        ConnectivityReceiver.ConnectivityReceiverListener {

    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    String from;
    CommonService commonService;
    TransparentProgressDialog pd;
    List<SearchDocument> searchDocumentList;
    List<SearchTask> searchTaskList;
    List<SearchCustomCriteriaDetails> searchCustomCriteriaDetailsList;
    List<SearchCustomLovCriteriaDetails> searchCustomLovCriteriaDetailsList;
    List<SearchCriteriaDetails> searchCriteriaDetailsList;
    /**
     * True while actionMode is started. It is set on the first check and cleared when the count
     * returns to zero, so startActionMode runs only once per selection session.
     */
    Boolean actionModeStatus = false;
    /**
     * Shared count of checked rows across document and task lists. Each circle tap moves it by
     * exactly one, and reaching zero ends the action mode.
     */
    int selectionCount=0;
    ActionMode actionMode;
    /**
     * Holds exactly one document for the single-row download button. It is cleared before each use
     * so a download never includes rows picked earlier.
     */
    List<SmartFolderDocDetails> selectList2;
    /**
     * Documents checked through the circle icon. While it is non-empty, tapping a document row
     * does not open its details.
     */
    List<SmartFolderDocDetails> selectList;
    /**
     * Tasks checked through the circle icon. While it is non-empty, tapping a task row does not
     * open the task.
     */
    List<SmartFolderTaskDetail> selectList3;
    TextView txt_main_search;
    /**
     * Search text saved with the criteria when leaving this screen. It is copied from
     * txt_main_search only while still empty, so later taps reuse the first captured value even if
     * the box has changed.
     */
    String lastSearched="";
    /**
     * main_no, main_rev_no and doc_no are set by the attach button just before permissionStart,
     * from the row that was tapped.
     */
    int main_no;
    int main_rev_no;
    String doc_no;
    /**
     * One shared object reused by every task action. Fields that a given path does not set keep
     * whatever an earlier tap on any row left there before it is serialized.
     */
    ExistingAttachCustom existingAttachCustom;
    MyActionModeCallback callback;
    String fromWhichChecklist="";
    int obj_type;
    int obj_sub_type;
    /**
     * Only overwritten when the tapped row has a non-blank key. Otherwise the value from a
     * previous attach tap is what gets stored under "Document_geno_key".
     */
    int genoKey;
    String from_issue_attach_task;
    /**
     * Color strings passed to Color.parseColor. Rows draw an index from 0 to 10, so this list
     * needs at least 11 parseable entries, or get throws IndexOutOfBoundsException and parseColor
     * throws IllegalArgumentException.
     */
    List<String> colors;

    // Binds search results: status 1 and 2 show document rows, status 3 shows task rows.
    public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * These two lists shadow the activity fields of the same name. Code inside the adapter
         * reads the adapter's own copies, while the criteria lists, selection lists and
         * preferences are the activity's.
         */
        List<SearchDocument> searchDocumentList = new ArrayList<>();
        List<SearchTask> searchTaskList = new ArrayList<>();
        /**
         * Keyed by adapter position. SparseBooleanArray.get returns false for positions never
         * stored, so every row starts collapsed, unchecked and without a remembered color.
         */
        SparseBooleanArray expandState = new SparseBooleanArray();
        /**
         * True when the row is checked. It drives the tick icon and the highlight on every bind,
         * and it keeps the highlight when the row collapses.
         */
        SparseBooleanArray markState = new SparseBooleanArray();
        /**
         * Marks positions that have already been bound once. Both branches set it to true, so from
         * the second bind on the color comes from colorList.get(position) instead of a fresh draw.
         */
        SparseBooleanArray markColor = new SparseBooleanArray();
        /**
         * One random index is appended per bind call, including rebinds of the same position, so
         * entries follow bind order. colorList.get(position) needs at least position + 1 binds to
         * have run.
         */
        ArrayList<Integer> colorList = new ArrayList<Integer>();
        int status;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (status == 1) {
                // For status 1 the holder must have been created as MyViewHolder2, or this cast
                // throws ClassCastException.
                final MyViewHolder2 viewHolder = (MyViewHolder2) holder;
                // Holders are never recycled, so each position keeps its own views. A view hidden
                // here, such as download for correspondence rows, never needs to be shown again
                // for another row.
                viewHolder.setIsRecyclable(false);
                viewHolder.document_list_name.setText(searchDocumentList.get(position).getDocumentNumber());

                viewHolder.expandableLayout.setInRecyclerView(true);
                // Restores the expanded state from expandState. Unset positions read false and
                // stay collapsed.
                viewHolder.expandableLayout.setExpanded(expandState.get(position));

                // Expanded rows are highlighted and others are reset to white. A checked row is
                // highlighted again further down regardless of expansion.
                if (expandState.get(position)) {
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                } else {
                    viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);

                }
                // In these three entry modes the row's action buttons are hidden and the row click
                // is disabled. In every other mode both are restored.
                if(from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Create time sheet task") || from.equalsIgnoreCase("Attach document to Document")){
                    viewHolder.ln_doc_buttons.setVisibility(View.GONE);
                    viewHolder.document_list_linear_layout.setEnabled(false);
                }
                else{
                    viewHolder.ln_doc_buttons.setVisibility(View.VISIBLE);
                    viewHolder.document_list_linear_layout.setEnabled(true);
                }

                // Keeps expandState in step with the user's toggles so a rebind restores the same
                // state. On close, a checked row keeps its highlight instead of turning white.
                viewHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_document_list_expand, 0f, 180f).start();
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
                        if(markState.get(position)==true){
                            viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }else {
                            viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }
                    }
                });
                // Arrow rotation must match the end angle of the open and close animations: 180
                // when expanded, 0 when collapsed.
                viewHolder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.expandableLayout.toggle();
                    }
                });
                viewHolder.doc_list_docno.setText(searchDocumentList.get(position).getDocumentNumber());
                viewHolder.doc_list_desc.setText(searchDocumentList.get(position).getDocumentDescription());
                viewHolder.doc_list_internal.setText(searchDocumentList.get(position).getExternallRevisionNumber());
                viewHolder.doc_list_project.setText(searchDocumentList.get(position).getProjectId());
                String dateCreatedon=commonService.DateParsor(searchDocumentList.get(position).getCreatedOn());
                viewHolder.doc_list_createdon.setText(dateCreatedon);
                // The first character of the document number becomes the avatar letter. An empty
                // document number throws StringIndexOutOfBoundsException here.
                viewHolder.letter=searchDocumentList.get(position).getDocumentNumber().substring(0,1);
                final Random rand = new Random();
                // nextInt(11) returns 0 to 10 inclusive. This draw is appended to colorList even
                // when a stored color ends up being used.
                int i = rand.nextInt(11);
                colorList.add(i);
                // A correspondence source of 1 hides download, attach and the revision line. Null
                // or empty skips the check, and any other non-numeric text throws
                // NumberFormatException.
                if(searchDocumentList.get(position).getCorrespondenceSource()!=null)
                {
                    if(!searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase("")){
                        if(Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource())==1) {
                            viewHolder.list_item_img_download.setVisibility(View.GONE);
                            viewHolder.list_item_img_attach.setVisibility(View.GONE);
                            viewHolder.ln_revision_number.setVisibility(View.GONE);
                        }
                    }
                }
                // A checked row shows the tick in its stored color and sets letter to the tick
                // string. The circle tap handler reads that letter to tell checked from unchecked.
                if(markState.get(position)==true){
                    TextDrawable drawable1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.letter=getResources().getString(R.string.ic_tick);
                    viewHolder.circleImageView.setImageDrawable(drawable1);
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                }
                else {
                    // After the first bind, reuse the color stored for this position. On the first
                    // bind, use the fresh draw i, which is also the entry just appended.
                    if(markColor.get(position)==true){
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .toUpperCase()
                                .bold()
                                .endConfig()
                                .buildRound(viewHolder.letter, Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }else {
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .toUpperCase()
                                .bold()
                                .endConfig()
                                .buildRound(viewHolder.letter, Color.parseColor(colors.get(i)));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }
                }
                // Opens details only when no document is checked. While a selection exists, row
                // taps do nothing.
                viewHolder.document_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectList.size() == 0) {
                            moveToDocumentDetails(position);
                        }
                    }
                });
                viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workflowModule(position);
                    }
                });
                viewHolder.list_item_img_attach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Document id and internal revision must be numeric here. A blank internal
                        // revision throws NumberFormatException on this path, whereas the download
                        // path skips it.
                        main_no = Integer.parseInt(searchDocumentList.get(position).getDocumentId());
                        main_rev_no = Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber());
                        doc_no = searchDocumentList.get(position).getDocumentNumber();
                        if(searchDocumentList.get(position).getGenoKey()!=null)
                        {
                            if(!searchDocumentList.get(position).getGenoKey().trim().equalsIgnoreCase("")) {
                                genoKey=Integer.parseInt(searchDocumentList.get(position).getGenoKey());
                            }
                        }
                        // This object type pair is set before permissionStart so later steps see
                        // it. The task comment-attach path uses sub type 12 instead.
                        obj_type = 10;
                        obj_sub_type = 18;
                        // apply() writes asynchronously, but later reads of the same
                        // SharedPreferences see the values at once. "attached_comment_task_search"
                        // is "false" here because this is a document attach, not a task comment
                        // attach.
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_Details_Doc_ID", Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                        editor.putInt("Document_Details_Internal_Revision_Number", Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                        editor.putString("Document_Details_Document_NO", searchDocumentList.get(position).getDocumentNumber());
                        editor.putInt("Document_geno_key", genoKey);
                        editor.putString("attached_comment_task_search", "false");
                        editor.apply();
                        permissionStart("Document Attach Search");
                    }
                });
                viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The download runs only when connected. Offline, the tap has no effect.
                        if(commonService.checkConnection()) {
                            selectList2.clear();
                            SmartFolderDocDetails select = new SmartFolderDocDetails();
                            select.setDocId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                            select.setDocNumber(searchDocumentList.get(position).getDocumentNumber());
                            select.setMainDocumentDescription(searchDocumentList.get(position).getDocumentDescription());
                            select.setProjectNumber(searchDocumentList.get(position).getProjectId());
                            select.setCreatedOn(searchDocumentList.get(position).getCreatedOn());
                            // getInternalRevisionNumber must not be null here. Blank leaves the
                            // internal revision unset on the download item.
                            if(!searchDocumentList.get(position).getInternalRevisionNumber().equalsIgnoreCase(""))
                            {
                                select.setDocumentInternalRevisionNumber(Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                            }

                            select.setDocumentVersionNumber(searchDocumentList.get(position).getVersionNumber());
                            selectList2.add(select);
                            // Always passes a one-element list holding just this row.
                            commonService.permissionDownloadOnly(Search.this, selectList2);
                        }
                    }
                });

                viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                           moveToDocumentDetails(position);
                    }
                });
                // fromWhichChecklist records which kind of object the checklist request is for,
                // set before the request goes out. The progress dialog is shown after the call and
                // is left for the response path to close.
                viewHolder.list_item_checklist.setOnClickListener(v -> {
                    if (commonService.checkConnection()) {
                        fromWhichChecklist = "document";
                        new CheckListPresenter(Search.this)
                                .getTriggeredCheckLists(Integer.parseInt(searchDocumentList.get(position).getDocumentId()), null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                        pd.show();
                    }
                });
                // The more button is hidden for document rows. The listener below stays attached
                // and only ever offers the checklist entry.
                viewHolder.list_item_img_more.setVisibility(View.GONE);
                viewHolder.list_item_img_more.setOnClickListener(view -> {
                    // inflate bottom sheet view
                    LayoutInflater inflater = LayoutInflater.from(Search.this);
                    @SuppressLint("InflateParams") final View sheetView = inflater.inflate(R.layout.fragment_document_list_dialog,
                            (ViewGroup) getWindow().getDecorView().getRootView(), false);

                    // set it to bottom sheet dialog
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(Search.this);
                    mBottomSheetDialog.setContentView(sheetView);

                    // make it know it's size
                    final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                    // getHeight() is zero before layout, so the peek height is read in the show
                    // callback. Making it equal to the sheet's height shows the whole sheet
                    // without dragging.
                    mBottomSheetDialog.setOnShowListener(dialog -> mBehavior.setPeekHeight(sheetView.getHeight()));

                    // show it
                    mBottomSheetDialog.show();
                    LinearLayout fragment_document_reassign = sheetView.findViewById(R.id.fragment_document_reassign);
                    LinearLayout fragment_document_forward = sheetView.findViewById(R.id.fragment_document_forward);
                    LinearLayout fragment_document_checkList = sheetView.findViewById(R.id.fragment_document_checkList);

                    // Forward and reassign are always hidden here, leaving only the checklist
                    // entry.
                    fragment_document_forward.setVisibility(View.GONE);
                    fragment_document_reassign.setVisibility(View.GONE);

                    fragment_document_checkList.setOnClickListener(view1 -> {
                        if (commonService.checkConnection()) {
                            fromWhichChecklist = "document";
                            new CheckListPresenter(Search.this)
                                    .getTriggeredCheckLists(Integer.parseInt(searchDocumentList.get(position).getDocumentId()), null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                            pd.show();
                            mBottomSheetDialog.dismiss();
                        }

                    });

                });
                viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checked state is read from letter, not markState. After a check,
                        // letter holds the ic_tick string, and this pattern accepts only spaces
                        // and ✓ characters, so the tick resource must consist of those for uncheck
                        // to work.
                        if(viewHolder.letter.matches("[ ✓ ]*"))
                        {
                            // Restores the first character of the document number as the avatar
                            // letter.
                            String cropped=searchDocumentList.get(position).getDocumentNumber().substring(0,1);
                            viewHolder.letter=cropped;
                            markState.put(position, false);
                            List_icon_rotate(viewHolder.circleImageView, 360f, 0f,viewHolder.document_list_linear_layout,0,cropped,position);
                            selectionCount-=1;
                            // Matching entries are replaced with null instead of removed, so
                            // indices do not shift mid-loop. The nulls are then dropped in one
                            // pass, removing every entry with this document id, not just the
                            // first.
                            for(int i=0;i<selectList.size();i++){
                                if(selectList.get(i).getDocId()==Integer.parseInt(searchDocumentList.get(position).getDocumentId())){
                                    selectList.remove(i);
                                    selectList.add(i,null);
                                }
                            }
                            while (selectList.remove(null));
                        }
                        else
                        {
                            // Checking a row stores a snapshot of the result in selectList for the
                            // action mode. Later changes to the result list do not update it.
                            List_icon_rotate(viewHolder.circleImageView, 0f, 360f,viewHolder.document_list_linear_layout,1,getResources().getString(R.string.ic_tick),position);
                            markState.put(position, true);
                            viewHolder.letter=getResources().getString(R.string.ic_tick);
                            selectionCount+=1;
                            SmartFolderDocDetails select = new SmartFolderDocDetails();
                            select.setDocId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                            select.setDocNumber(searchDocumentList.get(position).getDocumentNumber());
                            select.setMainDocumentDescription(searchDocumentList.get(position).getDocumentDescription());
                            select.setProjectNumber(searchDocumentList.get(position).getProjectId());
                            select.setCreatedOn(searchDocumentList.get(position).getCreatedOn());
                            if(!searchDocumentList.get(position).getInternalRevisionNumber().equalsIgnoreCase(""))
                            {
                                select.setDocumentInternalRevisionNumber(Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                            }
                            select.setDocumentVersionNumber(searchDocumentList.get(position).getVersionNumber());
                            select.setRevisionNumber(searchDocumentList.get(position).getExternallRevisionNumber());
                            select.setDocStatus(searchDocumentList.get(position).getDocumentStatus());
                            select.setCurrentStage(searchDocumentList.get(position).getCurrentStage());
                            // A null or blank correspondence source is stored as 0.
                            if(searchDocumentList.get(position).getCorrespondenceSource()!=null) {
                                if(!searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase(""))
                                    select.setCorrSource(Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()));
                                else
                                    select.setCorrSource(0);
                            }
                            else
                                select.setCorrSource(0);

                            // The geno key is parsed with no blank check on this path. Null or
                            // blank throws NumberFormatException and the row is not added.
                            select.setMailDocGenoKey(Integer.parseInt(searchDocumentList.get(position).getGenoKey()));
                            select.setFileType(searchDocumentList.get(position).getFileType());
                            selectList.add(select);
                        }
                        // The first check starts the action mode, and the title shows the count
                        // followed by the label, for example "3 " plus Str_Actionbar_title.
                        if(selectionCount>0){
                            if(actionModeStatus==false) {
                                actionMode=startActionMode(callback);
                                actionModeStatus=true;
                            }
                            actionMode.setTitle(selectionCount+" "+getResources().getString(R.string.Str_Actionbar_title));
                        }
                        else {
                            actionModeStatus=false;
                            // Reaching zero ends the action mode. The count only gets here after
                            // an uncheck, so actionMode was started earlier in the same session.
                            actionMode.finish();
                        }
                    }
                });
            }
            // Status 2 follows the same rules as status 1 using MyViewHolder. It also fills a
            // separate description view, and checks correspondence source before the entry-mode
            // check.
            if (status == 2) {
                // For status 2 the holder must have been created as MyViewHolder, or this cast
                // throws ClassCastException.
                final MyViewHolder viewHolder = (MyViewHolder) holder;
                viewHolder.setIsRecyclable(false);
                viewHolder.document_list_name.setText(searchDocumentList.get(position).getDocumentNumber());
                // The description must not be null. An empty description leaves the view with its
                // inflated text.
                if (!searchDocumentList.get(position).getDocumentDescription().equals("")) {
                    viewHolder.document_list_description.setText(searchDocumentList.get(position).getDocumentDescription());
                }
                viewHolder.expandableLayout.setInRecyclerView(true);
                viewHolder.expandableLayout.setExpanded(expandState.get(position));
                Log.d("Error", ""+markState.get(position));

                // A correspondence source of 1 hides download, attach and the revision line. Null
                // or empty skips the check.
                if (searchDocumentList.get(position).getCorrespondenceSource() != null) {
                    if (!searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase("")) {
                        if (Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()) == 1) {
                            viewHolder.list_item_img_download.setVisibility(View.GONE);
                            viewHolder.list_item_img_attach.setVisibility(View.GONE);
                            viewHolder.ln_revision_number.setVisibility(View.GONE);
                        }
                    }
                }

                // In these three entry modes the action buttons are hidden and the row click is
                // disabled.
                if(from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Create time sheet task") || from.equalsIgnoreCase("Attach document to Document")){
                    viewHolder.ln_doc_buttons.setVisibility(View.GONE);
                    viewHolder.document_list_linear_layout.setEnabled(false);
                }
                else{
                    viewHolder.ln_doc_buttons.setVisibility(View.VISIBLE);
                    viewHolder.document_list_linear_layout.setEnabled(true);
                }
                if (expandState.get(position)) {
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));

                } else {
                    viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);

                }
                // Keeps expandState current on toggle. A checked row keeps its highlight when it
                // collapses.
                viewHolder.expandableLayout.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_document_list_expand, 0f, 180f).start();
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
                        if (markState.get(position)) {
                            viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        } else {
                            viewHolder.document_list_linear_layout.setBackgroundColor(Color.WHITE);

                            changeRotate(viewHolder.btn_document_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }
                    }
                });
                viewHolder.btn_document_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                viewHolder.btn_document_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.expandableLayout.toggle();
                    }
                });
                viewHolder.doc_list_docno.setText(searchDocumentList.get(position).getDocumentNumber());
                viewHolder.doc_list_desc.setText(searchDocumentList.get(position).getDocumentDescription());
                viewHolder.doc_list_internal.setText(searchDocumentList.get(position).getExternallRevisionNumber());
                viewHolder.doc_list_project.setText(searchDocumentList.get(position).getProjectId());
                String dateCreatedon = commonService.DateParsor(searchDocumentList.get(position).getCreatedOn());
                viewHolder.doc_list_createdon.setText(dateCreatedon);
                final Random rand = new Random();
                // The same 0 to 10 draw as for status 1, appended in bind order.
                int i = rand.nextInt(11);
                colorList.add(i);
                // An empty document number throws StringIndexOutOfBoundsException here.
                viewHolder.letter = searchDocumentList.get(position).getDocumentNumber().substring(0, 1);
                if (markState.get(position)) {
                    TextDrawable drawable1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.circleImageView.setImageDrawable(drawable1);
                    viewHolder.letter = getResources().getString(R.string.ic_tick);
                    viewHolder.document_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                }
                else {
                    if(markColor.get(position)==true){
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(viewHolder.letter, Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }else {
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(viewHolder.letter, Color.parseColor(colors.get(i)));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }
                }
                // Opens details only while no document is checked.
                viewHolder.document_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectList.size() == 0) {
                            moveToDocumentDetails(position);
                        }
                    }
                });
                viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workflowModule(position);
                    }
                });
                viewHolder.list_item_img_attach.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Document id and internal revision must be numeric. Blank values throw
                        // here.
                        main_no = Integer.parseInt(searchDocumentList.get(position).getDocumentId());
                        main_rev_no = Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber());
                        doc_no = searchDocumentList.get(position).getDocumentNumber();
                        if(searchDocumentList.get(position).getGenoKey()!=null)
                        {
                            if(!searchDocumentList.get(position).getGenoKey().trim().equalsIgnoreCase("")) {
                                genoKey=Integer.parseInt(searchDocumentList.get(position).getGenoKey());
                            }
                        }
                        obj_type = 10;
                        obj_sub_type = 18;
                        editor = sharedpreferences.edit();
                        editor.putInt("Document_Details_Doc_ID", Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                        editor.putInt("Document_Details_Internal_Revision_Number", Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                        editor.putString("Document_Details_Document_NO", searchDocumentList.get(position).getDocumentNumber());
                        editor.putInt("Document_geno_key", genoKey);
                        editor.putString("attached_comment_task_search", "false");
                        editor.apply();
                        permissionStart("Document Attach Search");
                    }
                });
                // Downloads just this row, and only when connected.
                viewHolder.list_item_img_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(commonService.checkConnection()) {
                            selectList2.clear();
                            SmartFolderDocDetails select = new SmartFolderDocDetails();
                            select.setDocId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                            select.setDocNumber(searchDocumentList.get(position).getDocumentNumber());
                            select.setMainDocumentDescription(searchDocumentList.get(position).getDocumentDescription());
                            select.setProjectNumber(searchDocumentList.get(position).getProjectId());
                            select.setCreatedOn(searchDocumentList.get(position).getCreatedOn());
                            if(!searchDocumentList.get(position).getInternalRevisionNumber().equalsIgnoreCase(""))
                            {
                                select.setDocumentInternalRevisionNumber(Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                            }

                            select.setDocumentVersionNumber(searchDocumentList.get(position).getVersionNumber());
                            selectList2.add(select);
                            commonService.permissionDownloadOnly(Search.this, selectList2);
                        }
                    }
                });

                viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            moveToDocumentDetails(position);

                    }
                });
                viewHolder.list_item_checklist.setOnClickListener(v -> {
                    if (commonService.checkConnection()) {
                        fromWhichChecklist = "document";
                        new CheckListPresenter(Search.this)
                                .getTriggeredCheckLists(Integer.parseInt(searchDocumentList.get(position).getDocumentId()), null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                        pd.show();
                    }
                });
                viewHolder.list_item_img_more.setVisibility(View.GONE);
                viewHolder.list_item_img_more.setOnClickListener(view -> {
                    // inflate bottom sheet view
                    LayoutInflater inflater = LayoutInflater.from(Search.this);
                    @SuppressLint("InflateParams") final View sheetView = inflater.inflate(R.layout.fragment_document_list_dialog,
                            (ViewGroup) getWindow().getDecorView().getRootView(), false);

                    // set it to bottom sheet dialog
                    final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(Search.this);
                    mBottomSheetDialog.setContentView(sheetView);

                    // make it know it's size
                    final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                    mBottomSheetDialog.setOnShowListener(dialog -> mBehavior.setPeekHeight(sheetView.getHeight()));

                    // show it
                    mBottomSheetDialog.show();
                    LinearLayout fragment_document_reassign = sheetView.findViewById(R.id.fragment_document_reassign);
                    LinearLayout fragment_document_forward = sheetView.findViewById(R.id.fragment_document_forward);
                    LinearLayout fragment_document_checkList = sheetView.findViewById(R.id.fragment_document_checkList);

                    fragment_document_forward.setVisibility(View.GONE);
                    fragment_document_reassign.setVisibility(View.GONE);

                    fragment_document_checkList.setOnClickListener(view1 -> {
                        if (commonService.checkConnection()) {
                            fromWhichChecklist = "document";
                            new CheckListPresenter(Search.this)
                                    .getTriggeredCheckLists(Integer.parseInt(searchDocumentList.get(position).getDocumentId()), null, EnumeratorValues.ObjectType.DOCUMENT.getObjectType(), null, null);
                            pd.show();
                            mBottomSheetDialog.dismiss();
                        }

                    });

                });
                // Checked state is detected by the tick string in letter, as in the status 1
                // branch.
                viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewHolder.letter.matches("[ ✓ ]*")) {
                            String cropped = searchDocumentList.get(position).getDocumentNumber().substring(0, 1);
                            viewHolder.letter = cropped;
                            markState.put(position, false);
                            List_icon_rotate(viewHolder.circleImageView, 360f, 0f, viewHolder.document_list_linear_layout, 0, cropped, position);
                            selectionCount -= 1;

                            // Every entry with this document id is nulled in place and then
                            // removed, so no index is skipped during the loop.
                            for (int i = 0; i < selectList.size(); i++) {
                                if (selectList.get(i).getDocId() == Integer.parseInt(searchDocumentList.get(position).getDocumentId())) {
                                    selectList.remove(i);
                                    selectList.add(i, null);
                                }
                            }
                            while (selectList.remove(null)) ;
                        } else {
                            List_icon_rotate(viewHolder.circleImageView, 0f, 360f, viewHolder.document_list_linear_layout, 1, getResources().getString(R.string.ic_tick), position);
                            viewHolder.letter = getResources().getString(R.string.ic_tick);
                            markState.put(position, true);
                            selectionCount += 1;
                            SmartFolderDocDetails select = new SmartFolderDocDetails();
                            select.setDocId(Integer.parseInt(searchDocumentList.get(position).getDocumentId()));
                            select.setDocNumber(searchDocumentList.get(position).getDocumentNumber());
                            select.setMainDocumentDescription(searchDocumentList.get(position).getDocumentDescription());
                            select.setProjectNumber(searchDocumentList.get(position).getProjectId());
                            select.setCreatedOn(searchDocumentList.get(position).getCreatedOn());
                            if (!searchDocumentList.get(position).getInternalRevisionNumber().equalsIgnoreCase("")) {
                                select.setDocumentInternalRevisionNumber(Integer.parseInt(searchDocumentList.get(position).getInternalRevisionNumber()));
                            }

                            select.setDocumentVersionNumber(searchDocumentList.get(position).getVersionNumber());
                            select.setRevisionNumber(searchDocumentList.get(position).getExternallRevisionNumber());
                            select.setDocStatus(searchDocumentList.get(position).getDocumentStatus());
                            select.setCurrentStage(searchDocumentList.get(position).getCurrentStage());
                            if (searchDocumentList.get(position).getCorrespondenceSource() != null) {
                                if (!searchDocumentList.get(position).getCorrespondenceSource().equalsIgnoreCase(""))
                                    select.setCorrSource(Integer.parseInt(searchDocumentList.get(position).getCorrespondenceSource()));
                                else
                                    select.setCorrSource(0);
                            } else
                                select.setCorrSource(0);

                            // The geno key must be numeric for the row to be added to the
                            // selection.
                            select.setMailDocGenoKey(Integer.parseInt(searchDocumentList.get(position).getGenoKey()));
                            select.setFileType(searchDocumentList.get(position).getFileType());
                            selectList.add(select);
                        }
                        // Action mode starts on the first check and finishes when the shared count
                        // returns to zero.
                        if (selectionCount > 0) {
                            if (!actionModeStatus) {
                                actionMode = startActionMode(callback);
                                actionModeStatus = true;
                            }
                            actionMode.setTitle(selectionCount + " " + getResources().getString(R.string.Str_Actionbar_title));
                        } else {
                            actionModeStatus = false;
                            actionMode.finish();
                        }
                    }
                });
            }
            // Task rows use MyViewHolder3 and read searchTaskList, never searchDocumentList.
            if (status == 3) {
                // For status 3 the holder must have been created as MyViewHolder3, or this cast
                // throws ClassCastException.
                final MyViewHolder3 viewHolder = (MyViewHolder3) holder;
                viewHolder.setIsRecyclable(false);
                viewHolder.expandableLayout_task.setInRecyclerView(true);
                viewHolder.expandableLayout_task.setExpanded(expandState.get(position));
                if (expandState.get(position)) {
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                }
                // Progress value must be numeric. Values 1 or 3 hide the manual button, 2 shows
                // the quantity icon, 0 shows the date icon, and any other number keeps the layout
                // default.
                if (Integer.parseInt(searchTaskList.get(position).getProgressValue()) == 1 || Integer.parseInt(searchTaskList.get(position).getProgressValue()) == 3) {
                    viewHolder.list_item_img_manual.setVisibility(View.GONE);
                }
                if (Integer.parseInt(searchTaskList.get(position).getProgressValue()) == 2) {
                    viewHolder.list_item_img_manual.setBackgroundResource(R.drawable.ic_quantity);
                }
                if (Integer.parseInt(searchTaskList.get(position).getProgressValue()) == 0) {
                    viewHolder.list_item_img_manual.setBackgroundResource(R.drawable.ic_date);
                }

                // from_issue_attach_task must be non-null here. Its value "true" hides the task
                // buttons and disables the row, just like the three named entry modes.
                if(from_issue_attach_task.equalsIgnoreCase("true") || from.equalsIgnoreCase("Create time sheet document") || from.equalsIgnoreCase("Create time sheet task") || from.equalsIgnoreCase("Attach document to Document")){
                    viewHolder.ln_task_buttons.setVisibility(View.GONE);
                    viewHolder.task_list_linear_layout.setEnabled(false);
                }
                else{
                    viewHolder.ln_task_buttons.setVisibility(View.VISIBLE);
                    viewHolder.task_list_linear_layout.setEnabled(true);
                }
                // Same expand bookkeeping as the document rows. A checked task keeps its highlight
                // when it collapses.
                viewHolder.expandableLayout_task.setListener(new ExpandableLayoutListenerAdapter() {
                    @Override
                    public void onPreOpen() {
                        viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                        changeRotate(viewHolder.btn_task_list_expand, 0f, 180f).start();
                        expandState.put(position, true);
                    }

                    @Override
                    public void onPreClose() {
                        if (markState.get(position)) {
                            viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                            changeRotate(viewHolder.btn_task_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        } else {
                            viewHolder.task_list_linear_layout.setBackgroundColor(Color.WHITE);
                            changeRotate(viewHolder.btn_task_list_expand, 180f, 0f).start();
                            expandState.put(position, false);
                        }
                    }
                });
                viewHolder.btn_task_list_expand.setRotation(expandState.get(position) ? 180f : 0f);
                viewHolder.btn_task_list_expand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.expandableLayout_task.toggle();
                    }
                });
                viewHolder.task_list_name.setText(searchTaskList.get(position).getTaskName());
                viewHolder.task_name_expnsn.setText(searchTaskList.get(position).getTaskName());
                viewHolder.resv_doc_no.setText(searchTaskList.get(position).getReservedDocumentNumber());
                // Only codes 0 to 4 are mapped. Null skips the block, and any other number leaves
                // the text as inflated.
                if (searchTaskList.get(position).getTaskStatus() != null) {
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 0) {
                        viewHolder.task_status.setText(getString(R.string.Str_UnScheduled));
                    }
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 1) {
                        viewHolder.task_status.setText(getString(R.string.Str_Scheduled));
                    }
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 2) {
                        viewHolder.task_status.setText(getString(R.string.Str_WorkInProgress));
                    }
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 3) {
                        viewHolder.task_status.setText(getString(R.string.Str_Issued));
                    }
                    if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 4) {
                        viewHolder.task_status.setText(getString(R.string.Str_Completed));
                    }
                }
                viewHolder.task_project_id.setText(searchTaskList.get(position).getProjectId());

                // Entered when either value is non-null, but both are trimmed, so both must be
                // non-null once inside. Code "1.2" with description "Civil" shows "1.2 (Civil)". A
                // single non-blank value shows alone, and two blanks leave the text unchanged.
                if (searchTaskList.get(position).getWBS_LEVEL_CODE() != null || searchTaskList.get(position).getWBS_LEVEL_DESC() != null) {
                    if (!searchTaskList.get(position).getWBS_LEVEL_CODE().trim().equalsIgnoreCase("") && !searchTaskList.get(position).getWBS_LEVEL_DESC().trim().equalsIgnoreCase(""))
                        viewHolder.task_wbs_level.setText(searchTaskList.get(position).getWBS_LEVEL_CODE() + " (" + searchTaskList.get(position).getWBS_LEVEL_DESC() + ")");
                    else if (!searchTaskList.get(position).getWBS_LEVEL_CODE().trim().equalsIgnoreCase(""))
                        viewHolder.task_wbs_level.setText(searchTaskList.get(position).getWBS_LEVEL_CODE());
                    else if (!searchTaskList.get(position).getWBS_LEVEL_DESC().trim().equalsIgnoreCase(""))
                        viewHolder.task_wbs_level.setText(searchTaskList.get(position).getWBS_LEVEL_DESC());
                }
                viewHolder.task_progress.setVisibility(View.VISIBLE);
                // Precision must be numeric here. Zero means whole numbers.
                if (Integer.parseInt(searchTaskList.get(position).getPrecision()) == 0) {
                    if (searchTaskList.get(position).getPercentage() != null)
                    {
                        if(!searchTaskList.get(position).getPercentage().trim().equalsIgnoreCase(""))
                        {
                            // Math.round on a float rounds half up, so "45.5" shows 46 and "45.4"
                            // shows 45. A null or blank percentage leaves both texts unset.
                            long percentage = Math.round(Float.parseFloat(searchTaskList.get(position).getPercentage()));
                            viewHolder.task_percnt_compltn.setText("" + percentage);
                            viewHolder.task_progress.setText(getString(R.string.Str_Progress) + " : " + percentage + " %");
                        }

                    }

                } else {
                    int precision;
                    if (searchTaskList.get(position).getPrecision() == null || searchTaskList.get(position).getPrecision().equalsIgnoreCase(""))
                        precision = 0;
                    else
                        precision = Integer.parseInt(searchTaskList.get(position).getPrecision());
                    // The pattern is "0." plus one zero per decimal place. Precision 2 gives
                    // "0.00", so 45.678 shows "45.68", and a missing percentage shows "0.00".
                    String stop = "0.";
                    for (int i = 0; i < precision; i++) {
                        stop = stop + "0";
                    }
                    DecimalFormat df = new DecimalFormat(stop);
                    float percentage = 0;
                    if (searchTaskList.get(position).getPercentage() != null && !searchTaskList.get(position).getPercentage().equalsIgnoreCase("")) {
                        percentage = Float.parseFloat(searchTaskList.get(position).getPercentage());
                    }
                    viewHolder.task_percnt_compltn.setText("" + df.format(percentage));
                    viewHolder.task_progress.setText(getString(R.string.Str_Progress) + " : " + df.format(percentage) + " %");
                }
                // An empty task name throws StringIndexOutOfBoundsException here.
                String firstletter = searchTaskList.get(position).getTaskName().substring(0, 1);
                viewHolder.letter = firstletter;
                final Random rand = new Random();
                int i = rand.nextInt(11);
                colorList.add(i);
                // Checked tasks show the tick in the stored color. Unchecked tasks show their
                // first letter, using the fresh draw only on the first bind.
                if (markState.get(position)) {
                    TextDrawable drawable1 = TextDrawable.builder()
                            .beginConfig()
                            .bold()
                            .toUpperCase()
                            .endConfig()
                            .buildRound(getResources().getString(R.string.ic_tick), Color.parseColor(colors.get(colorList.get(position))));
                    viewHolder.letter = getResources().getString(R.string.ic_tick);
                    viewHolder.circleImageView.setImageDrawable(drawable1);
                    viewHolder.task_list_linear_layout.setBackgroundColor(getResources().getColor(R.color.background_selection_list));
                } else {
                    if (markColor.get(position) == true) {
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(firstletter, Color.parseColor(colors.get(colorList.get(position))));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    } else {
                        TextDrawable drawable2 = TextDrawable.builder()
                                .beginConfig()
                                .bold()
                                .toUpperCase()
                                .endConfig()
                                .buildRound(firstletter, Color.parseColor(colors.get(i)));
                        viewHolder.circleImageView.setImageDrawable(drawable2);
                        markColor.put(position, true);
                    }
                }
                // Only acts while no task is checked. It fills existingAttachCustom, stores the
                // criteria and search text, opens TaskDetailActivity, and finishes this screen so
                // it is not left on the back stack.
                viewHolder.task_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectList3.size() == 0) {
                            if (searchTaskList.get(position).getGenoKey() != null) {
                                existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                            }
                            // A blank order id leaves the previous order id in place. A blank
                            // document geno key becomes -1, and a blank sheet number, reserved
                            // number or genealogy string becomes null.
                            if (!searchTaskList.get(position).getOrderID().equalsIgnoreCase("")) {
                                existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                            }
                            if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase("")) {
                                existingAttachCustom.setDocument_Genealogy_Key(-1);
                            } else
                                existingAttachCustom.setDocument_Genealogy_Key(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                            if (searchTaskList.get(position).getSheetNumber().equalsIgnoreCase("")) {
                                existingAttachCustom.setSheetNumber(null);
                            } else
                                existingAttachCustom.setSheetNumber(searchTaskList.get(position).getSheetNumber());
                            if (searchTaskList.get(position).getReservedDocumentNumber().equalsIgnoreCase(""))
                                existingAttachCustom.setReserved_Document_Number(null);
                            else
                                existingAttachCustom.setReserved_Document_Number(searchTaskList.get(position).getReservedDocumentNumber());
                            if (searchTaskList.get(position).getDocumentGenealogyString().equalsIgnoreCase(""))
                                existingAttachCustom.setDocument_Genalogy_String(null);
                            else
                                existingAttachCustom.setDocument_Genalogy_String(searchTaskList.get(position).getDocumentGenealogyString());
                            // Task revision and task id must be numeric.
                            existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                            existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            existingAttachCustom.setTaskName(searchTaskList.get(position).getTaskName());
                            editor = sharedpreferences.edit();
                            Gson gson = new Gson();
                            String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                            editor.putString("existingAttachCustom", existingAttachCustomJSON);
                            String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                            editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                            String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                            editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                            String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                            editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                            // Captures the box text only once. Later taps keep the first value.
                            if(lastSearched.equalsIgnoreCase(""))
                            {
                                lastSearched=txt_main_search.getText().toString();
                            }
                            editor.putString("Search String",lastSearched);
                            editor.putString("Search window enabled","true");
                            // Clears the flag that the existing link and refer paths set to true.
                            editor.remove("existing_document_attach_search");
                            editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                            editor.putString("NewTaskName_Task_Detail", searchTaskList.get(position).getTaskName());
                            // Order id must be numeric by this point, since it is parsed here with
                            // no blank check.
                            editor.putInt("TaskResourceTabProject", Integer.parseInt(searchTaskList.get(position).getOrderID()));
                            editor.apply();
                            // Ids go in as ints, but RevisionNo is passed as the raw string.
                            Intent i = new Intent(Search.this, TaskDetailActivity.class);
                            i.putExtra("Folder_Number", Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                            i.putExtra("Task_Id", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            i.putExtra("From", "Search");
                            i.putExtra("Task_Name", searchTaskList.get(position).getTaskName());
                            i.putExtra("RevisionNo",searchTaskList.get(position).getTaskRevisionNumber());
                            startActivity(i);
                            // Must follow startActivity for the custom enter and exit animation to
                            // apply.
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                            finish();
                        }
                    }
                });
                viewHolder.list_item_img_manual.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null or blank progress value and rule set id are sent as -1.
                        int progressCaptured_as=-1;
                        int ruleSetId=-1;
                        if (searchTaskList.get(position).getProgressValue() != null && !searchTaskList.get(position).getProgressValue().equalsIgnoreCase(""))
                            progressCaptured_as = Integer.parseInt(searchTaskList.get(position).getProgressValue());
                        if (searchTaskList.get(position).getRuleSetId() != null && !searchTaskList.get(position).getRuleSetId().equalsIgnoreCase(""))
                            ruleSetId = Integer.parseInt(searchTaskList.get(position).getRuleSetId());
                        UpdateTaskCustom customChild = new UpdateTaskCustom();
                        customChild.setTaskName(searchTaskList.get(position).getTaskName());
                        customChild.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        customChild.setRuleSetId(ruleSetId);
                        customChild.setProgress(progressCaptured_as);
                        customChild.setForecastQuantity(searchTaskList.get(position).getForecastQuantity());
                        customChild.setUom(searchTaskList.get(position).getUom());
                        customChild.setRemainingQuantity(searchTaskList.get(position).getRemainingQuantity());
                        customChild.setCumulatedQuantitiy(searchTaskList.get(position).getCumulatedQuantitiy());
                        customChild.setBudgetedQuantity(searchTaskList.get(position).getBudgetedQuantity());
                        customChild.setForecastQuantity(searchTaskList.get(position).getForecastQuantity());
                        // Percentages must be non-null. A blank percentage, early percentage or
                        // late percentage is sent as null.
                        if (!searchTaskList.get(position).getPercentage().equalsIgnoreCase(""))
                            customChild.setPercentCompleted(Float.parseFloat(searchTaskList.get(position).getPercentage()));
                        else
                            customChild.setPercentCompleted(null);
                        if (!searchTaskList.get(position).getEarlyPercentage().equalsIgnoreCase(""))
                            customChild.setEarlyPercentage(Float.parseFloat(searchTaskList.get(position).getEarlyPercentage()));
                        else
                            customChild.setEarlyPercentage(null);
                        if (!searchTaskList.get(position).getLatePercentage().equalsIgnoreCase(""))
                            customChild.setLatePercentage(Float.parseFloat(searchTaskList.get(position).getLatePercentage()));
                        else
                            customChild.setLatePercentage(null);
                        // Precision and task revision must be numeric.
                        customChild.setDecimalSize(Integer.parseInt(searchTaskList.get(position).getPrecision()));
                        customChild.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        // Passes the "Search" label, the snapshot and the row position to the
                        // presenter. The progress dialog is shown after the request goes out.
                        new SmartFolderTaskPresenter(Search.this).getTaskBasicDetails("Search", customChild, position);
                        pd.show();
                    }
                });
                // Task sheet offering checklist, comment attach, existing link or refer, and new
                // link, refer or file.
                viewHolder.list_item_img_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // inflate bottom sheet view
                        LayoutInflater inflater = LayoutInflater.from(Search.this);
                        @SuppressLint("InflateParams") final View sheetView = inflater.inflate(R.layout.fragment_task_list_dialog,
                                (ViewGroup) getWindow().getDecorView().getRootView(), false);

                        // set it to bottom sheet dialog
                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(Search.this);
                        mBottomSheetDialog.setContentView(sheetView);

                        // make it know it's size
                        final BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) sheetView.getParent());
                        mBottomSheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                mBehavior.setPeekHeight(sheetView.getHeight());
                            }
                        });

                        // show it
                        mBottomSheetDialog.show();

                        LinearLayout fragment_task_list_link = (LinearLayout) sheetView.findViewById(R.id.fragment_task_list_link);
                        LinearLayout fragment_task_list_refer = (LinearLayout) sheetView.findViewById(R.id.fragment_task_list_refer);
                        LinearLayout fragment_task_list_file = (LinearLayout) sheetView.findViewById(R.id.fragment_task_list_file);
                        LinearLayout fragment_task_existing_link_document = (LinearLayout) sheetView.findViewById(R.id.fragment_task_existing_link_document);
                        LinearLayout fragment_task_existing_refer_document = (LinearLayout) sheetView.findViewById(R.id.fragment_task_existing_refer_document);
                        LinearLayout comment_attach = (LinearLayout) sheetView.findViewById(R.id.fragment_task_list_comment_attach);
                        LinearLayout fragment_task_checkList = sheetView.findViewById(R.id.fragment_task_checkList);
                        fragment_task_checkList.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (commonService.checkConnection()) {
                                    fromWhichChecklist = "task";
                                    // Task id must be numeric. fromWhichChecklist is set to "task"
                                    // before the request.
                                    new CheckListPresenter(Search.this)
                                            .getTriggeredCheckLists(Integer.valueOf(searchTaskList.get(position).getTaskId()), null, EnumeratorValues.ObjectType.TASK.getObjectType(), null, null);
                                    pd.show();
                                    mBottomSheetDialog.dismiss();
                                }

                            }
                        });
                        // Comment attach uses the document geno key as genoKey and the internal
                        // revision number, not the task revision. It sets sub type 12 and
                        // "attached_comment_task_search" to "true".
                        comment_attach.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                if(!searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                }

                                existingAttachCustom.setFrom("Link");
                                if(!searchTaskList.get(position).getOrderID().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                                }
                                existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getInternalRevisionNumber()));
                                existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", existingAttachCustomJSON);
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                if(lastSearched.equalsIgnoreCase(""))
                                {
                                    lastSearched=txt_main_search.getText().toString();
                                }
                                editor.putString("Search String",lastSearched);
                                obj_sub_type = 12;
                                obj_type = 10;
                                // "Document_geno_key" is written only for a non-null key, with
                                // blank stored as 0. For a null key the previously stored value
                                // remains.
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "true");
                                editor.apply();

                                // Preferences are applied even when offline. Only the
                                // related-document request is skipped.
                                if(commonService.checkConnection()) {
                                    new TaskRelatedDocumentPresenter(Search.this).getTaskRelatedDocumentDetails(searchTaskList.get(position).getTaskId());
                                    pd.show();
                                }
                            }
                        });
                        // Existing link: stores the attach context with From "Link", sets
                        // existing_document_attach_search, strips Document entries from the saved
                        // search classes, then reopens Search as a new instance.
                        fragment_task_existing_link_document.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                if(!searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                                }

                                existingAttachCustom.setFrom("Link");
                                if(!searchTaskList.get(position).getOrderID().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                                }
                                existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                // A blank document geno key is stored as -1, and blank sheet
                                // number, reserved number and genealogy string as null.
                                if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                    existingAttachCustom.setDocument_Genealogy_Key(-1);
                                else
                                    existingAttachCustom.setDocument_Genealogy_Key(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                if (searchTaskList.get(position).getSheetNumber().equalsIgnoreCase("")) {
                                    existingAttachCustom.setSheetNumber(null);
                                } else
                                    existingAttachCustom.setSheetNumber(searchTaskList.get(position).getSheetNumber());
                                if (searchTaskList.get(position).getReservedDocumentNumber().equalsIgnoreCase(""))
                                    existingAttachCustom.setReserved_Document_Number(null);
                                else
                                    existingAttachCustom.setReserved_Document_Number(searchTaskList.get(position).getReservedDocumentNumber());
                                if (searchTaskList.get(position).getDocumentGenealogyString().equalsIgnoreCase(""))
                                    existingAttachCustom.setDocument_Genalogy_String(null);
                                else
                                    existingAttachCustom.setDocument_Genalogy_String(searchTaskList.get(position).getDocumentGenealogyString());
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", existingAttachCustomJSON);
                                editor.putBoolean("existing_document_attach_search", true);
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                if(lastSearched.equalsIgnoreCase(""))
                                {
                                    lastSearched=txt_main_search.getText().toString();
                                }
                                editor.putString("Search String",lastSearched);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                // Gson returns null for a null string, so a missing preference
                                // becomes an empty list below.
                                String searchCustomClassListJSON = sharedpreferences.getString("searchCustomClassList", null);
                                Type type5 = new TypeToken<List<SearchCustomClass>>() {
                                }.getType();
                                List<SearchCustomClass> searchCustomClassList = gson.fromJson(searchCustomClassListJSON, type5);
                                if(searchCustomClassList==null){
                                    searchCustomClassList=new ArrayList<>();
                                }
                                // Document entries are nulled in place so indices do not shift,
                                // then all nulls are removed in one pass.
                                for (int i = 0; i < searchCustomClassList.size(); i++) {
                                    if (searchCustomClassList.get(i).getObjectType().equalsIgnoreCase("Document")) {
                                        searchCustomClassList.remove(i);
                                        searchCustomClassList.add(i, null);
                                    }
                                }
                                while (searchCustomClassList.remove(null)) ;
                                searchCustomClassListJSON = gson.toJson(searchCustomClassList);
                                editor.putString("searchCustomClassList", searchCustomClassListJSON);
                                editor.apply();
                                // The new Search instance receives no extras. Its context is what
                                // was applied to the preferences above.
                                Intent intent= new Intent(Search.this,Search.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        });
                        // Existing refer: the same steps as existing link but with From "Refer".
                        // The document genealogy fields keep earlier values, and the saved search
                        // classes are left untouched.
                        fragment_task_existing_refer_document.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if(!searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                                }
                                existingAttachCustom.setFrom("Refer");
                                if(!searchTaskList.get(position).getOrderID().equalsIgnoreCase(""))
                                {
                                    existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                                }
                                existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                                editor.putString("existingAttachCustom", existingAttachCustomJSON);
                                editor.putBoolean("existing_document_attach_search", true);
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                if(lastSearched.equalsIgnoreCase(""))
                                {
                                    lastSearched=txt_main_search.getText().toString();
                                }
                                editor.putString("Search String",lastSearched);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                editor.apply();
                                Intent intent= new Intent(Search.this,Search.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                                finish();
                            }
                        });
                        // New link: stores the criteria, task id and revision, and a one-entry
                        // STATUS property list. It then opens callDialog with the document geno
                        // key, or -1 when blank.
                        fragment_task_list_link.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                editor.remove("existing_document_attach_search");
                                List<TaskProperty> taskProperties = new ArrayList<>();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                // Task status must be numeric here, with no null guard. Display
                                // values are fixed English strings. Codes outside 0 to 4 leave the
                                // display value unset.
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                taskProperties.add(taskProperty);
                                String taskProperty_JSON = gson.toJson(taskProperties);
                                editor.putString("TaskPrperties", taskProperty_JSON);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                editor.apply();
                                // -1 is passed when there is no document geno key.
                                if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                    callDialog(-1, "Link");
                                else
                                    callDialog(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()), "Link");
                            }
                        });
                        // New refer: the same steps as new link, with "Refer" passed to
                        // callDialog.
                        fragment_task_list_refer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                editor.remove("existing_document_attach_search");
                                List<TaskProperty> taskProperties = new ArrayList<>();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                taskProperties.add(taskProperty);
                                String taskProperty_JSON = gson.toJson(taskProperties);
                                editor.putString("TaskPrperties", taskProperty_JSON);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                editor.apply();
                                if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                    callDialog(-1, "Refer");
                                else
                                    callDialog(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()), "Refer");
                            }
                        });
                        // New file: like link and refer, but it leaves
                        // existing_document_attach_search in place and passes 0 rather than -1
                        // when the document geno key is blank.
                        fragment_task_list_file.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                                mBottomSheetDialog.dismiss();
                                editor = sharedpreferences.edit();
                                Gson gson = new Gson();
                                String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                                editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                                String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                                editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                                String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                                editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                                editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                                editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                                List<TaskProperty> taskProperties = new ArrayList<>();
                                TaskProperty taskProperty = new TaskProperty();
                                taskProperty.setFieldName("STATUS");
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 0) {
                                    taskProperty.setDisplayValue("Unscheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 1) {
                                    taskProperty.setDisplayValue("Scheduled");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 2) {
                                    taskProperty.setDisplayValue("Work In Progress");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 3) {
                                    taskProperty.setDisplayValue("Issued");
                                }
                                if (Integer.parseInt(searchTaskList.get(position).getTaskStatus()) == 4) {
                                    taskProperty.setDisplayValue("Completed");
                                }
                                taskProperties.add(taskProperty);
                                String taskProperty_JSON = gson.toJson(taskProperties);
                                editor.putString("TaskPrperties", taskProperty_JSON);
                                obj_type = 10;
                                obj_sub_type = 18;
                                if (searchTaskList.get(position).getDocumentGenoKey() != null) {
                                    if (!searchTaskList.get(position).getDocumentGenoKey().trim().equalsIgnoreCase("")) {
                                        editor.putInt("Document_geno_key", Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                                    } else
                                        editor.putInt("Document_geno_key", 0);
                                }
                                editor.putString("attached_comment_task_search", "false");
                                editor.apply();
                                if (searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                    callDialog(0, "Document");
                                else
                                    callDialog(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()), "Document");
                            }
                        });
                    }
                });
                viewHolder.list_item_img_send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        workflowModule(position);
                    }
                });
                // Opens the task like a row tap, but is not gated by the selection. Geno key and
                // order id are parsed with no blank checks, so both must be numeric.
                viewHolder.list_item_img_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor = sharedpreferences.edit();
                        existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                        existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                        existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        existingAttachCustom.setTaskName(searchTaskList.get(position).getTaskName());
                        Gson gson = new Gson();
                        String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                        editor.putString("existingAttachCustom", existingAttachCustomJSON);
                        String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                        editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                        String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                        editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                        String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                        editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                        if(lastSearched.equalsIgnoreCase(""))
                        {
                            lastSearched=txt_main_search.getText().toString();
                        }
                        editor.putString("Search String",lastSearched);
                        editor.putString("Search window enabled","true");
                        editor.remove("existing_document_attach_search");
                        editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        editor.putString("NewTaskName_Task_Detail", searchTaskList.get(position).getTaskName());
                        editor.putInt("TaskResourceTabProject", Integer.parseInt(searchTaskList.get(position).getOrderID()));
                        editor.apply();
                        Intent i = new Intent(Search.this, TaskDetailActivity.class);
                        i.putExtra("Folder_Number", Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                        i.putExtra("Task_Id", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        i.putExtra("Task_Name", searchTaskList.get(position).getTaskName());
                        i.putExtra("RevisionNo",searchTaskList.get(position).getTaskRevisionNumber());
                        i.putExtra("From", "Search");
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                });
                // Same as the arrow button, except From is "progress".
                viewHolder.list_item_img_prgrss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        existingAttachCustom.setGenoKey(Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                        existingAttachCustom.setOrderId(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                        existingAttachCustom.setRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        existingAttachCustom.setTaskId(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        existingAttachCustom.setTaskName(searchTaskList.get(position).getTaskName());
                        editor = sharedpreferences.edit();
                        Gson gson = new Gson();
                        String existingAttachCustomJSON = gson.toJson(existingAttachCustom);
                        editor.putString("existingAttachCustom", existingAttachCustomJSON);
                        String searchCriteriaDetailsListJSON = gson.toJson(searchCriteriaDetailsList);
                        editor.putString("searchCriteriaDetailsList_task",searchCriteriaDetailsListJSON);
                        String searchCustomCriteriaDetailsListJSON = gson.toJson(searchCustomCriteriaDetailsList);
                        editor.putString("searchCustomCriteriaDetailsList_task",searchCustomCriteriaDetailsListJSON);
                        String searchCustomLovCriteriaDetailsListJSON = gson.toJson(searchCustomLovCriteriaDetailsList);
                        editor.putString("searchCustomLovCriteriaDetailsList_task",searchCustomLovCriteriaDetailsListJSON);
                        if(lastSearched.equalsIgnoreCase(""))
                        {
                            lastSearched=txt_main_search.getText().toString();
                        }
                        editor.putString("Search String",lastSearched);
                        editor.putString("Search window enabled","true");
                        editor.remove("existing_document_attach_search");
                        editor.putInt("NewTaskID", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        editor.putInt("TaskRevisionNumber", Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                        editor.putString("NewTaskName_Task_Detail", searchTaskList.get(position).getTaskName());
                        editor.putInt("TaskResourceTabProject", Integer.parseInt(searchTaskList.get(position).getOrderID()));
                        editor.apply();
                        Intent i = new Intent(Search.this, TaskDetailActivity.class);
                        i.putExtra("Folder_Number", Integer.parseInt(searchTaskList.get(position).getGenoKey()));
                        i.putExtra("Task_Id", Integer.parseInt(searchTaskList.get(position).getTaskId()));
                        i.putExtra("Task_Name", searchTaskList.get(position).getTaskName());
                        i.putExtra("RevisionNo",searchTaskList.get(position).getTaskRevisionNumber());
                        i.putExtra("From", "progress");
                        startActivity(i);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    }
                });

                // Checked state is detected by the tick string in letter.
                viewHolder.circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(viewHolder.letter.matches("[ ✓ ]*"))
                        {
                            String cropped=searchTaskList.get(position).getTaskName().substring(0,1);
                            viewHolder.letter=cropped;
                            markState.put(position, false);
                            List_icon_rotate(viewHolder.circleImageView, 360f, 0f,viewHolder.task_list_linear_layout,0,cropped,position);
                            selectionCount-=1;
                            for(int i=0;i<selectList3.size();i++){
                                Log.d("val",""+selectList3.get(i).getTaskID());
                                Log.d("val1",searchTaskList.get(position).getTaskId());
                                // Ids are compared as text: getTaskID().toString() against the raw
                                // task id. A row id of "007" does not match a stored 7.
                                if(selectList3.get(i).getTaskID().toString().equals(searchTaskList.get(position).getTaskId())){
                                    selectList3.remove(i);
                                    selectList3.add(i,null);
                                }
                            }
                            while (selectList3.remove(null));
                        }
                        else
                        {
                            // Stores a snapshot of the task in selectList3 for the action mode.
                            List_icon_rotate(viewHolder.circleImageView, 0f, 360f,viewHolder.task_list_linear_layout,1,getResources().getString(R.string.ic_tick),position);
                            markState.put(position, true);
                            viewHolder.letter=getResources().getString(R.string.ic_tick);
                            selectionCount+=1;
                            SmartFolderTaskDetail select = new SmartFolderTaskDetail();
                            select.setTaskName(searchTaskList.get(position).getTaskName());
                            // The task object number is set to the task name.
                            select.setTaskObjectNo(searchTaskList.get(position).getTaskName());
                            if(searchTaskList.get(position).getReservedDocumentNumber()==null)
                                select.setReservedDocNumber(null);
                            else if(searchTaskList.get(position).getReservedDocumentNumber().equalsIgnoreCase(""))
                                select.setReservedDocNumber(null);
                            else
                                select.setReservedDocNumber(searchTaskList.get(position).getReservedDocumentNumber());
                            select.setTaskStatus(searchTaskList.get(position).getTaskStatus());
                            // A blank order id leaves the project id unset. Percentage must be
                            // non-null here.
                            if (!searchTaskList.get(position).getOrderID().equalsIgnoreCase(""))
                                select.setProjectID(Integer.parseInt(searchTaskList.get(position).getOrderID()));
                            if (searchTaskList.get(position).getProjectId() != null && !searchTaskList.get(position).getProjectId().equalsIgnoreCase(""))
                                select.setProjectNumber(searchTaskList.get(position).getProjectId());
                            if (!searchTaskList.get(position).getPercentage().equalsIgnoreCase(""))
                                select.setPercentCompleted(Float.parseFloat(searchTaskList.get(position).getPercentage()));
                            if (!searchTaskList.get(position).getPercentage().equalsIgnoreCase(""))
                                select.setTaskPercentageCompletion(Float.valueOf(searchTaskList.get(position).getPercentage()));
                            if(searchTaskList.get(position).getSheetNumber()==null)
                                select.setSheetNumber(null);
                            else if(searchTaskList.get(position).getSheetNumber().equalsIgnoreCase(""))
                                select.setSheetNumber(null);
                            else
                                select.setSheetNumber(searchTaskList.get(position).getSheetNumber());
                            // Task id must be numeric. It is also used as the part genealogy
                            // below.
                            select.setTaskID(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            if(searchTaskList.get(position).getTaskRevisionNumber()==null)
                                select.setTaskRevisionNumber(null);
                            else if(searchTaskList.get(position).getTaskRevisionNumber().equalsIgnoreCase(""))
                                select.setTaskRevisionNumber(null);
                            else
                                select.setTaskRevisionNumber(Integer.parseInt(searchTaskList.get(position).getTaskRevisionNumber()));
                            if(searchTaskList.get(position).getDocumentGenoKey()==null)
                                select.setDocumentGenoKey(null);
                            else if(searchTaskList.get(position).getDocumentGenoKey().equalsIgnoreCase(""))
                                select.setDocumentGenoKey(null);
                            else
                                select.setDocumentGenoKey(Integer.parseInt(searchTaskList.get(position).getDocumentGenoKey()));
                            select.setDocumentGenealogy(searchTaskList.get(position).getDocumentGenealogyString());
                            select.setPartGeneology(Integer.parseInt(searchTaskList.get(position).getTaskId()));
                            // When reached, the progress value must be numeric, or valueOf throws
                            // NumberFormatException.
                            if (searchTaskList.get(position).getProgressValue() != null || !searchTaskList.get(position).getProgressValue().equalsIgnoreCase(""))
                                select.setProgressCapturedAs(Integer.valueOf(searchTaskList.get(position).getProgressValue()));
                            select.setBudgedtedQuantity(searchTaskList.get(position).getBudgetedQuantity());
                            select.setRemainingQuantity(searchTaskList.get(position).getRemainingQuantity());
                            select.setEarnedQuantity(searchTaskList.get(position).getCumulatedQuantitiy());
                            select.setForcastQuantity(searchTaskList.get(position).getForecastQuantity());
                            if (!(searchTaskList.get(position).getPercentage() == null || searchTaskList.get(position).getPercentage().equalsIgnoreCase("")))
                                select.setPercentCompleted(Float.valueOf(searchTaskList.get(position).getPercentage()));
                            select.setTaskUom(searchTaskList.get(position).getUom());
                            select.setWBSLevelCode(searchTaskList.get(position).getWBS_LEVEL_CODE());
                            select.setWBSLevelDescription(searchTaskList.get(position).getWBS_LEVEL_DESC());
                            selectList3.add(select);
                        }
                        // Action mode starts on the first check and finishes when the shared count
                        // returns to zero.
                        if(selectionCount>0){
                            if(actionModeStatus==false) {
                                actionMode=startActionMode(callback);
                                actionModeStatus=true;
                            }
                            actionMode.setTitle(selectionCount+" "+getResources().getString(R.string.Str_Actionbar_title));
                        }
                        else {
                            actionModeStatus=false;
                            actionMode.finish();
                        }
                    }
                });
            }
        }
    }
}
