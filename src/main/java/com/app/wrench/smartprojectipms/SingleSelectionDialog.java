/*
 * Shows a modal list from which the user picks one entry (a revision, sheet size, user or
 * association purpose) and hands the pick back through a SingleSelectionDialogListener. A
 * constructor stores the candidate list and any preselected item in shared fields. onCreate then
 * builds the views and an inner adapter for whichever lists are non-null, and each keystroke in
 * the search box rebuilds that adapter over a filtered copy. Row clicks write the chosen id or
 * login name and its label straight into the dialog's fields, which the adapter also reads to
 * highlight the chosen row. OK reports those fields to the listener, Cancel reports a cancel, and
 * both clear the selection and dismiss.
 */
package com.app.wrench.smartprojectipms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.customDataClasses.SearchCustomClass;
import com.app.wrench.smartprojectipms.interfaces.SingleSelectionDialogListener;
import com.app.wrench.smartprojectipms.model.Masters.RevisionSeriesDetailsListResponse;
import com.app.wrench.smartprojectipms.model.Masters.SheetSizeListResponse;
import com.app.wrench.smartprojectipms.model.Utilities.AssociationPurposeDetails;
import com.app.wrench.smartprojectipms.model.Utilities.MobileObjectFieldSettings;
import com.app.wrench.smartprojectipms.model.WorkFlow.GetUserListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Dialog that acts as its own click listener for the OK and Cancel buttons. Its inner adapter
 * reads and writes the dialog's selection fields directly, which works because the adapter is a
 * non-static inner class.
 */
public class SingleSelectionDialog extends Dialog implements View.OnClickListener {

    /**
     * Button, title and search views; they are bound in onCreate and are null until the dialog is
     * first shown.
     */
    Button btn_cancel_single_selection, btn_ok_single_selection;
    TextView txt_single_selection;
    EditText edit_txt_single_selection;
    RecyclerView recycler_view_single_selection;
    /**
     * Replaced by a new instance on every search keystroke, so any reference to it taken earlier
     * goes stale.
     */
    SingleSelectionDialogAdapter singleSelectionDialogAdapter;
    LinearLayoutManager layoutManager;
    Activity activity;
    /**
     * At most one of these four candidate lists is normally non-null, and that one decides the
     * mode of both onCreate and the adapter; the fourth constructor can set both the sheet size
     * and user lists.
     */
    List<RevisionSeriesDetailsListResponse> revisionSeriesDetailsListResponse = null;
    List<SheetSizeListResponse> sheetSizeListResponses = null;
    List<GetUserListResponse> getUserListResponses = null;
    List<AssociationPurposeDetails> associationPurposeDetailsList = null;
    /**
     * Receives the result. It is invoked without a null check, so it must be set before either
     * button is tapped.
     */
    SingleSelectionDialogListener singleSelectionDialogListener;
    MobileObjectFieldSettings mobileObjectFieldSettings;
    CommonService commonService;
    /**
     * Id of the selected item in the revision, sheet size and purpose modes; -1 means nothing is
     * selected.
     */
    int internalValue = -1;
    /**
     * Label of the selected item. The OK button treats an empty string as "nothing selected" in
     * every mode.
     */
    String displayValue;
    /**
     * Login name of the selected user in user mode; an empty string means no user is selected.
     */
    String internalValueString = "";
    int previous =-1;

    public SingleSelectionDialogListener getSingleSelectionDialogListener() {
        return singleSelectionDialogListener;
    }

    public void setSingleSelectionDialogListener(SingleSelectionDialogListener singleSelectionDialogListener) {
        this.singleSelectionDialogListener = singleSelectionDialogListener;
    }

    /**
     * Revision mode. selectedItem must not be null; an empty list means nothing is preselected,
     * and otherwise only its first element is used.
     */
    public SingleSelectionDialog(Activity template, MobileObjectFieldSettings mobileObjectFieldSettings, List<RevisionSeriesDetailsListResponse> revisionSeriesDetailsListResponse, List<RevisionSeriesDetailsListResponse> selectedItem) {
        super(template);
        this.activity = template;
        if (selectedItem.size() == 0) {
            internalValue = -1;
            displayValue = "";
        }else {
            // The internal revision number serves as the id compared against each row; the
            // external number is what the user sees.
            internalValue = selectedItem.get(0).getInternalRevisionNumber();
            displayValue = selectedItem.get(0).getExternalRevisionNumber();
        }
        this.mobileObjectFieldSettings = mobileObjectFieldSettings;
        this.revisionSeriesDetailsListResponse = revisionSeriesDetailsListResponse;
        commonService=new CommonService();
    }

    /**
     * Sheet size mode. The context must be an Activity, because it is cast without a check and a
     * ClassCastException would follow otherwise.
     */
    public SingleSelectionDialog(Context context, List<SheetSizeListResponse> sheetSizeList, MobileObjectFieldSettings mobileObjectFieldSettings, List<SheetSizeListResponse> selectedItem) {
        super(context);
        this.activity = (Activity) context;
        this.sheetSizeListResponses = sheetSizeList;
        this.mobileObjectFieldSettings = mobileObjectFieldSettings;
        if (selectedItem.size() == 0){
            internalValue = -1;
            displayValue = "";
        }else{
            // Preselects the first given sheet size, keyed by its numeric id.
            internalValue = selectedItem.get(0).getSheetSizeId();
            displayValue = selectedItem.get(0).getSheetSize();
        }
        commonService=new CommonService();
    }

    /**
     * Association purpose mode, with no field settings. The title and hint come from a string
     * resource instead.
     */
    public SingleSelectionDialog(Context context, List<AssociationPurposeDetails> associationPurposeDetailsList, List<AssociationPurposeDetails> selectedItem) {
        super(context);
        this.activity = (Activity) context;
        this.associationPurposeDetailsList = associationPurposeDetailsList;
        if (selectedItem.size() == 0) {
            internalValue = -1;
            displayValue = "";
        }  else {
            internalValue = selectedItem.get(0).getPurposeId();
            displayValue = selectedItem.get(0).getPurposeDescription();
        }
        commonService=new CommonService();
    }



    /**
     * Sheet size or user mode, with the preselection passed as SearchCustomClass items. When the
     * user list is non-empty, user mode wins in onCreate, the OK callback and the adapter.
     */
    public SingleSelectionDialog(Context context, List<SheetSizeListResponse> sheetSizeList, List<GetUserListResponse> getUserListResponses, MobileObjectFieldSettings mobileObjectFieldSettings, List<SearchCustomClass> selectedItem) {
        super(context);
        this.activity = (Activity) context;
        this.sheetSizeListResponses = sheetSizeList;
        this.mobileObjectFieldSettings = mobileObjectFieldSettings;
        // A null or empty user list leaves the field null, so user mode is off. The list is sorted
        // in place, which also reorders the caller's list.
        if (getUserListResponses != null && getUserListResponses.size() > 0) {
            Collections.sort(getUserListResponses, new sortByUsername());
            this.getUserListResponses = getUserListResponses;
        }
        if (selectedItem.size() == 0 ) {
            internalValue = -1;
            displayValue = "";
        } else {
            // Both checks can pass. The user branch then overwrites displayValue with the same
            // description and adds the code as the selected login name.
            if (sheetSizeListResponses != null) {
                internalValue = selectedItem.get(0).getInternalId();
                displayValue = selectedItem.get(0).getDescription();
            }
            if (getUserListResponses != null) {
                // The item's code is stored as the login name. Rows are later highlighted by
                // comparing getLoginName against it.
                internalValueString = selectedItem.get(0).getCode();
                displayValue = selectedItem.get(0).getDescription() ;
            }
        }
        commonService=new CommonService();
    }

    /**
     * Builds the views once the dialog is first shown. The mode set by the constructor decides the
     * title, the hint and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_selection_list);
        try {
            // A transparent window background lets the layout's own shape show through. Any
            // failure here is only logged, so the dialog still opens.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setWindowAnimations(R.style.FadeInAnimation);
        } catch (Exception ex) {
            Log.d("Error", "" + ex);
        }

        edit_txt_single_selection = findViewById(R.id.edit_txt_single_selection);
        txt_single_selection = findViewById(R.id.txt_single_selection);
        recycler_view_single_selection = findViewById(R.id.recycler_view_single_selection);
        btn_cancel_single_selection = findViewById(R.id.btn_cancel_single_selection);
        btn_ok_single_selection = findViewById(R.id.btn_ok_single_selection);

        // RecyclerView draws nothing until it has a layout manager, so this is set before any
        // adapter.
        layoutManager = new LinearLayoutManager(activity);
        recycler_view_single_selection.setLayoutManager(layoutManager);

        // These checks are independent ifs, not else-ifs. If several lists are set, the last
        // matching block's adapter is the one shown.
        if (revisionSeriesDetailsListResponse != null) {
            txt_single_selection.setText(mobileObjectFieldSettings.getFieldDescription());
            edit_txt_single_selection.setHint(getContext().getString(R.string.Str_Search) + " " + mobileObjectFieldSettings.getFieldDescription());
            singleSelectionDialogAdapter = new SingleSelectionDialogAdapter(revisionSeriesDetailsListResponse, activity);
            recycler_view_single_selection.setAdapter(singleSelectionDialogAdapter);
        }
        if (sheetSizeListResponses != null) {
            txt_single_selection.setText(mobileObjectFieldSettings.getFieldDescription());
            edit_txt_single_selection.setHint(getContext().getString(R.string.Str_Search) + " " + mobileObjectFieldSettings.getFieldDescription());
            singleSelectionDialogAdapter = new SingleSelectionDialogAdapter(sheetSizeListResponses, activity, "sheetSize");
            recycler_view_single_selection.setAdapter(singleSelectionDialogAdapter);
        }
        if (getUserListResponses != null) {
            txt_single_selection.setText(mobileObjectFieldSettings.getFieldDescription());
            edit_txt_single_selection.setHint(getContext().getString(R.string.Str_Search) + " " + mobileObjectFieldSettings.getFieldDescription());
            // The third argument only picks the user-list constructor overload; its value is
            // ignored.
            singleSelectionDialogAdapter = new SingleSelectionDialogAdapter(getUserListResponses, activity, 1);
            recycler_view_single_selection.setAdapter(singleSelectionDialogAdapter);
        }
        if (associationPurposeDetailsList != null) {
            txt_single_selection.setText(activity.getString(R.string.Str_Association_purpose));
            edit_txt_single_selection.setHint(getContext().getString(R.string.Str_Search) + " " + activity.getString(R.string.Str_Association_purpose));
            // The float argument only picks the purpose-list constructor overload.
            singleSelectionDialogAdapter = new SingleSelectionDialogAdapter(associationPurposeDetailsList, activity, 1.0F);
            recycler_view_single_selection.setAdapter(singleSelectionDialogAdapter);
        }
        // Filters on every change to the text. An empty query matches every item, since
        // contains("") is true, so clearing the box restores the full list.
        edit_txt_single_selection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (revisionSeriesDetailsListResponse != null) {
                    // The match is a case-insensitive substring test: typing "A1" becomes "a1",
                    // which matches labels such as "A1" and "RA1-B".
                    String text = s.toString().toLowerCase();
                    List<RevisionSeriesDetailsListResponse> filtered = new ArrayList<>();
                    for (int i = 0; i < revisionSeriesDetailsListResponse.size(); i++) {
                        if (revisionSeriesDetailsListResponse.get(i).getExternalRevisionNumber()
                                .toLowerCase().contains(text)) {
                            filtered.add(revisionSeriesDetailsListResponse.get(i));
                            Log.d("error", revisionSeriesDetailsListResponse.get(i).getExternalRevisionNumber());
                        }
                    }
                    // A fresh adapter over the filtered list replaces the old one. The selection
                    // fields are untouched, so a chosen item stays highlighted if it still
                    // matches.
                    singleSelectionDialogAdapter = new SingleSelectionDialogAdapter(filtered, activity);
                    recycler_view_single_selection.setAdapter(singleSelectionDialogAdapter);
                    singleSelectionDialogAdapter.notifyDataSetChanged();
                }
                // Sheet sizes are matched on their displayed size text.
                if (sheetSizeListResponses != null) {
                    String text = s.toString().toLowerCase();
                    List<SheetSizeListResponse> filtered = new ArrayList<>();
                    for (int i = 0; i < sheetSizeListResponses.size(); i++) {
                        if (sheetSizeListResponses.get(i).getSheetSize().toLowerCase().contains(text)) {
                            filtered.add(sheetSizeListResponses.get(i));
                        }
                    }
                    singleSelectionDialogAdapter = new SingleSelectionDialogAdapter(filtered, activity, "sheetSize");
                    recycler_view_single_selection.setAdapter(singleSelectionDialogAdapter);
                    singleSelectionDialogAdapter.notifyDataSetChanged();
                }
                // Purposes are matched on their description.
                if (associationPurposeDetailsList != null) {
                    String text = s.toString().toLowerCase();
                    List<AssociationPurposeDetails> filtered = new ArrayList<>();
                    for (int i = 0; i < associationPurposeDetailsList.size(); i++) {
                        if (associationPurposeDetailsList.get(i).getPurposeDescription().toLowerCase().contains(text)) {
                            filtered.add(associationPurposeDetailsList.get(i));
                        }
                    }
                    singleSelectionDialogAdapter = new SingleSelectionDialogAdapter(filtered, activity, 1.0F);
                    recycler_view_single_selection.setAdapter(singleSelectionDialogAdapter);
                    singleSelectionDialogAdapter.notifyDataSetChanged();
                }
                // Users are matched on user name, not login name. The filtered list keeps the
                // sorted order built in the constructor.
                if (getUserListResponses != null) {
                    String text = s.toString().toLowerCase();
                    List<GetUserListResponse> filtered = new ArrayList<>();
                    for (int i = 0; i < getUserListResponses.size(); i++) {
                        if (getUserListResponses.get(i).getUserName().toLowerCase().contains(text)) {
                            filtered.add(getUserListResponses.get(i));
                        }

                    }
                    singleSelectionDialogAdapter = new SingleSelectionDialogAdapter(filtered, activity, 1);
                    recycler_view_single_selection.setAdapter(singleSelectionDialogAdapter);
                    singleSelectionDialogAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both buttons route to onClick below, which tells them apart by view id.
        btn_cancel_single_selection.setOnClickListener(this);
        btn_ok_single_selection.setOnClickListener(this);
    }


    /**
     * Handles the OK and Cancel buttons. Each clears the selection fields before dismissing, so
     * reopening this same instance starts with nothing selected.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel_single_selection:
                // Cancel drops any pick. The adapter refresh then removes the highlight before the
                // listener learns of the cancel.
                internalValue = -1;
                displayValue = "";
                internalValueString = "";
                if (singleSelectionDialogAdapter != null)
                    singleSelectionDialogAdapter.notifyDataSetChanged();
                singleSelectionDialogListener.singleSelectedDialogCancel();
                dismiss();
                break;
            case R.id.btn_ok_single_selection:
                // OK with nothing picked shows a toast and keeps the dialog open. An item whose
                // label is an empty string cannot be confirmed.
                if (displayValue.equals("")){
                    commonService.showToast(getContext().getString(R.string.Str_Select_An_Item),activity);
                    return;
                }
                // User mode reports the login name as a string, and every other mode reports the
                // int id. With no user list, internalValue may still be -1 only if a chosen item's
                // own id is -1.
                if (getUserListResponses == null)
                    singleSelectionDialogListener.singleSelectedDialogValue(displayValue, internalValue);
                else
                    singleSelectionDialogListener.singleSelecedDialogStringValue(displayValue, internalValueString);
                // The selection is cleared after the listener call, so the listener receives the
                // picked values before they are reset.
                internalValue = -1;
                displayValue = "";
                internalValueString = "";
                if (singleSelectionDialogAdapter != null)
                    singleSelectionDialogAdapter.notifyDataSetChanged();
                dismiss();
                break;
        }
    }


    /**
     * Row adapter. Its list fields are set by just one of its four constructors, and its selection
     * state lives in the enclosing dialog.
     */
    public class SingleSelectionDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<RevisionSeriesDetailsListResponse> revisionSeriesList;
        List<SheetSizeListResponse> sheetSizeListResponses2;
        List<GetUserListResponse> getUserListResponses;
        List<AssociationPurposeDetails> associationPurposeDetailsList;
        Activity activity;

        /**
         * Revision list overload. The other lists stay null.
         */
        public SingleSelectionDialogAdapter(List<RevisionSeriesDetailsListResponse> revisionSeriesList, Activity activity) {
            this.revisionSeriesList = revisionSeriesList;
            this.activity = activity;
        }

        /**
         * Sheet size overload. The String argument only distinguishes it from the other
         * constructors.
         */
        public SingleSelectionDialogAdapter(List<SheetSizeListResponse> sheetSizeListResponses, Activity activity, String sheetSize) {
            sheetSizeListResponses2 = sheetSizeListResponses;
            this.activity = activity;

        }

        /**
         * User list overload, chosen by the int argument, whose value is unused.
         */
        public SingleSelectionDialogAdapter(List<GetUserListResponse> userList, Activity activity, int i) {
            this.getUserListResponses = userList;
            this.activity = activity;
        }
        /**
         * Purpose list overload, chosen by the float argument, whose value is unused.
         */
        public SingleSelectionDialogAdapter(List<AssociationPurposeDetails> purposeList, Activity activity, float v) {
            this.associationPurposeDetailsList = purposeList;
            this.activity = activity;
        }

        /**
         * Every mode uses the same row layout: one text view inside a clickable linear row.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.single_selection_dialog_row, parent, false);
            return new SingleSelectionDialogViewHolder(view);

        }

        /**
         * Fills one row for whichever mode is active and attaches its click handler. Rows are
         * recycled, so every branch sets both the selected and the unselected background.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final SingleSelectionDialogViewHolder singleSelectionDialogViewHolder = (SingleSelectionDialogViewHolder) holder;
            // Revision mode is tested on the dialog's full list, but labels and ids come from this
            // adapter's list, which may be a filtered copy.
            if (revisionSeriesDetailsListResponse != null) {
                singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setText(revisionSeriesList.get(position).getExternalRevisionNumber());
                // Rows are matched by id: the row whose internal revision number equals
                // internalValue gets the selection colour, and every other row gets the underline
                // drawable.
                if (revisionSeriesList.get(position).getInternalRevisionNumber()== internalValue)
                    singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setBackgroundColor(activity.getResources().
                        getColor(R.color.background_selection_list));
                else {
                    singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setBackground(activity.getResources().
                            getDrawable(R.drawable.underline));
                }
                // The handler captures the row's position at bind time.
                singleSelectionDialogViewHolder.single_selection_dialog_linear_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.
                                setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        // Both branches store the same pick. When something was already selected,
                        // the full refresh redraws every row so the old highlight clears; for a
                        // first pick, only this row's colour changes.
                        if (internalValue != -1) {
                            internalValue = revisionSeriesList.get(position).getInternalRevisionNumber();
                            displayValue = revisionSeriesList.get(position).getExternalRevisionNumber();
                            notifyDataSetChanged();
                        }
                         else {
                            internalValue = revisionSeriesList.get(position).getInternalRevisionNumber();
                            displayValue= revisionSeriesList.get(position).getExternalRevisionNumber();
                        }
                    }
                });
            }
            // Sheet sizes follow the revision pattern: the test is on the dialog's list, the reads
            // are from sheetSizeListResponses2, and the match is on the sheet size id.
            if (sheetSizeListResponses != null) {
                singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setText(sheetSizeListResponses2.get(position).getSheetSize());
                if (sheetSizeListResponses2.get(position).getSheetSizeId() == internalValue) {
                    singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setBackgroundColor(activity.getResources().
                                getColor(R.color.background_selection_list));
                }
                else {
                    singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setBackground(activity.getResources().getDrawable(R.drawable.underline));
                }
                singleSelectionDialogViewHolder.single_selection_dialog_linear_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.
                                setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        // Example: with sheet id 4 selected, tapping id 7 sets internalValue to 7
                        // and rebinds all rows, so the row for 4 gets the underline back.
                        if (internalValue != -1) {
                            internalValue = sheetSizeListResponses2.get(position).getSheetSizeId();
                            displayValue = sheetSizeListResponses2.get(position).getSheetSize();
                            notifyDataSetChanged();
                        }
                        else{
                            internalValue = sheetSizeListResponses2.get(position).getSheetSizeId();
                            displayValue = sheetSizeListResponses2.get(position).getSheetSize();
                        }
                    }
                });
            }
            // This resolves to the adapter's own purpose list and matches rows on purpose id.
            if (associationPurposeDetailsList != null) {
                singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setText(associationPurposeDetailsList.get(position).getPurposeDescription());
                if (associationPurposeDetailsList.get(position).getPurposeId() == internalValue) {
                    singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.
                            setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                } else {
                    singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setBackground(activity.getResources().getDrawable(R.drawable.underline));
                }
                singleSelectionDialogViewHolder.single_selection_dialog_linear_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.
                                setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        // Same selection rule as the revision rows: redraw everything only when
                        // replacing an earlier pick.
                        if (internalValue != -1) {
                            internalValue = associationPurposeDetailsList.get(position).getPurposeId();
                            displayValue = associationPurposeDetailsList.get(position).getPurposeDescription();
                            notifyDataSetChanged();
                        } else {
                            internalValue = associationPurposeDetailsList.get(position).getPurposeId();
                            displayValue = associationPurposeDetailsList.get(position).getPurposeDescription();
                        }
                    }
                });

            }
            // getUserListResponses here is the adapter's own field, which hides the dialog's field
            // of the same name, so this branch runs only for an adapter built with the int
            // overload. The same holds for associationPurposeDetailsList above. The revision and
            // sheet size branches instead test the dialog's fields and read revisionSeriesList or
            // sheetSizeListResponses2.
            if (getUserListResponses != null) {
                // Users are shown by user name but identified by login name. The comparison uses
                // equals, so it is case-sensitive.
                singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setText(getUserListResponses.get(position).getUserName());
                if (getUserListResponses.get(position).getLoginName().equals(internalValueString)) {
                        singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.
                                setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                } else {
                    singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.setBackground(activity.getResources().getDrawable(R.drawable.underline));
                }
                // A user pick sets internalValueString, not internalValue, so the OK button sends
                // it through the string callback.
                singleSelectionDialogViewHolder.single_selection_dialog_linear_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        singleSelectionDialogViewHolder.single_selectiion_dialog_row_text_view.
                                setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        // An empty internalValueString counts as "no user selected yet". Any
                        // earlier pick triggers a full redraw to move the highlight.
                        if (!internalValueString.equalsIgnoreCase("")) {
                            internalValueString = getUserListResponses.get(position).getLoginName();
                            displayValue = getUserListResponses.get(position).getUserName();
                            notifyDataSetChanged();
                            } else {
                            internalValueString = getUserListResponses.get(position).getLoginName();
                            displayValue = getUserListResponses.get(position).getUserName();
                        }
                    }
                });
            }
        }

        /**
         * The count follows the same mode order as binding: revision and sheet size test the
         * dialog's fields, while user and purpose resolve to this adapter's own lists.
         */
        @Override
        public int getItemCount() {
            // For revision and sheet size, the size comes from this adapter's list, so a filtered
            // adapter reports only the matching rows.
            if (revisionSeriesDetailsListResponse != null)
                return revisionSeriesList.size();
            else if (sheetSizeListResponses != null)
                return sheetSizeListResponses2.size();
            else if (getUserListResponses != null)
                return getUserListResponses.size();
            else if (associationPurposeDetailsList != null)
                return associationPurposeDetailsList.size();
            return -1;
        }
    }

    /**
     * Holds the two row views looked up once per inflated row, so binding does not search the view
     * tree again.
     */
    public class SingleSelectionDialogViewHolder extends RecyclerView.ViewHolder {
        TextView single_selectiion_dialog_row_text_view;
        LinearLayout single_selection_dialog_linear_row;

        public SingleSelectionDialogViewHolder(@NonNull View itemView) {
            super(itemView);
            single_selectiion_dialog_row_text_view = itemView.findViewById(R.id.single_selectiion_dialog_row_text_view);
            single_selection_dialog_linear_row = itemView.findViewById(R.id.single_selection_dialog_linear_row);

        }
    }

    /**
     * Orders users for the list by user name, applied once in the user-mode constructor.
     */
    public class sortByUsername implements Comparator<GetUserListResponse> {

        @Override
        public int compare(GetUserListResponse lhs, GetUserListResponse rhs) {

            // String.compareTo compares UTF-16 code units and is case-sensitive, so upper-case
            // names come first: "Zoe" sorts before "adam". A null user name throws.
            return (lhs.getUserName().compareTo(rhs.getUserName()));
        }
    }
}
