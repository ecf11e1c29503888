/*
 * Shows a dialog in which the user ticks which search criteria apply, and hands the ticked set
 * back through a SearchCriteriaListener. The constructor seeds the working selection
 * (searchCriterionListtemp) from the caller or from per-mode defaults. It also reorders the
 * caller's full list so selected entries come first, and onCreate binds that list to a
 * RecyclerView. The text box filters rows by criteria name, the global checkbox ticks or unticks
 * every visible row, and a row tap toggles one entry; all three share the selection list and the
 * filteredList field and keep the global box in step. OK returns the selection, while Cancel and
 * Back report that nothing was chosen.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.SearchCriteriaListener;
import com.app.wrench.smartprojectipms.model.DocumentSearch.SearchCriterion;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterDialog extends Dialog implements View.OnClickListener {

    Context context;
    Activity activity;
    RecyclerView recycler_search_criteria_dialog;
    SearchFilterAdapter searchFilterAdapter;
    Button btn_cancel_search_criteria_dialog, btn_ok_search_criteria_dialog;
    LinearLayoutManager layoutManager;
    SearchCriteriaListener searchCriteriaListener;
    /**
     * searchCriterionList is the caller's list object, reordered in place by the constructor;
     * searchCriterionListtemp is the dialog's own copy holding the current selection, and it is
     * the list handed to the listener on OK.
     */
    List<SearchCriterion> searchCriterionList, searchCriterionListtemp;
    /**
     * Snapshot of the reordered full list taken in onCreate; its size is compared with the
     * filtered and selected counts to decide whether every criterion is ticked.
     */
    List<SearchCriterion> searchCriterionListAll;
    EditText txt_search_criteria_global_search;
    CheckBox check_search_criteria_global_search;
    /**
     * Mirrors whether the global checkbox is ticked; the checkbox click handler reads this field,
     * not the box, to decide whether a click selects or deselects.
     */
    Boolean globalCheck = false;
    String query1 = "";
    String from;
    /**
     * Rows matching the current search text, rebuilt in place on every text change and read by the
     * row click handler; it stays empty until the text first changes.
     */
    List<SearchCriterion> filteredList;
    CommonService commonService;

    /**
     * count picks the default criteria when nothing is preselected (0 for document fields, 1 for
     * task fields), and from names the calling screen; the value issue_attach_task adds order
     * fields to the task defaults and keeps them out of global deselection.
     */
    public SearchFilterDialog(@NonNull Context context, List<SearchCriterion> searchCriterionList, List<SearchCriterion> searchCriterionListtemp, int count, String from) {
        super(context);
        try {
            this.searchCriterionList = searchCriterionList;
            // A new list is built so that ticking and unticking here does not alter the list the
            // caller passed in; OK passes this copy back instead.
            this.searchCriterionListtemp = new ArrayList<>();
            this.searchCriterionListtemp.addAll(searchCriterionListtemp);
            searchCriterionListAll = new ArrayList<>();
            this.from = from;

            List<SearchCriterion> searchCriterionLists = new ArrayList<>();
            filteredList = new ArrayList<>();

            if (searchCriterionListtemp.size() == 0) {
                // Nothing preselected: pick the default criteria for the given mode
                if (count == 0) {
                    // For example, a full list holding DOC_NO, TASK_NAME and MAIL_SUBJECT with
                    // count 0 selects DOC_NO and MAIL_SUBJECT; field names compare ignoring case.
                    for (int i = 0; i < searchCriterionList.size(); i++) {
                        if (searchCriterionList.get(i).getCriteriaFieldName().equalsIgnoreCase("DOC_NO") || searchCriterionList.get(i).getCriteriaFieldName().equalsIgnoreCase("DOC_DESCRIPTION") || searchCriterionList.get(i).getCriteriaFieldName().equalsIgnoreCase("MAIL_SUBJECT")) {

                            this.searchCriterionListtemp.add(searchCriterionList.get(i));

                        }
                    }

                }
                if (count == 1) {
                    for (int i = 0; i < searchCriterionList.size(); i++) {
                        // In issue_attach_task mode the task defaults also take ORDER_NO and
                        // ORDER_DESCRIPTION; any other from value selects TASK_NAME alone, and a
                        // count other than 0 or 1 selects nothing.
                        if (from.equalsIgnoreCase("issue_attach_task")) {
                            if (searchCriterionList.get(i).getCriteriaFieldName().equalsIgnoreCase("TASK_NAME") || searchCriterionList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") || searchCriterionList.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION")) {

                                this.searchCriterionListtemp.add(searchCriterionList.get(i));

                            }
                        } else {
                            if (searchCriterionList.get(i).getCriteriaFieldName().equalsIgnoreCase("TASK_NAME")) {

                                this.searchCriterionListtemp.add(searchCriterionList.get(i));

                            }
                        }
                    }

                }

                // Selected entries go first in their selection order; throughout the constructor,
                // two criteria are the same when their field names match ignoring case and their
                // range types are equal.
                searchCriterionLists.addAll(this.searchCriterionListtemp);

                // Selected criteria first, then the remaining unselected ones
                for (int i = 0; i < searchCriterionList.size(); i++) {

                    // index counts selected entries that did not match; it reaches the selection's
                    // size only when no match was found, which marks the entry as not yet placed.
                    int index = 0;
                    for (int j = 0; j < this.searchCriterionListtemp.size(); j++) {

                        if ((this.searchCriterionListtemp.get(j).getCriteriaFieldName().equalsIgnoreCase(searchCriterionList.get(i).getCriteriaFieldName())) && this.searchCriterionListtemp.get(j).getRangeType().equals(searchCriterionList.get(i).getRangeType())) {

                            break;
                        } else {
                            index++;
                        }
                    }
                    if (index == this.searchCriterionListtemp.size()) {

                        searchCriterionLists.add(searchCriterionList.get(i));

                    }
                }

                // The caller's list object is refilled in place rather than replaced, so the
                // caller sees the new order and the adapter built in onCreate shows that same
                // object; clearing first matters because searchCriterionLists already holds every
                // entry.
                searchCriterionList.clear();

                searchCriterionList.addAll(searchCriterionLists);

            } else {

                // With a caller-supplied selection the same reordering runs without adding
                // defaults; selected entries absent from the full list still end up in it, at the
                // front.
                searchCriterionLists.addAll(this.searchCriterionListtemp);

                for (int i = 0; i < searchCriterionList.size(); i++) {

                    int index = 0;
                    for (int j = 0; j < this.searchCriterionListtemp.size(); j++) {

                        if ((this.searchCriterionListtemp.get(j).getCriteriaFieldName().equalsIgnoreCase(searchCriterionList.get(i).getCriteriaFieldName())) && this.searchCriterionListtemp.get(j).getRangeType().equals(searchCriterionList.get(i).getRangeType())) {

                            break;
                        } else {
                            index++;
                        }
                    }
                    if (index == this.searchCriterionListtemp.size()) {

                        searchCriterionLists.add(searchCriterionList.get(i));

                    }
                }

                searchCriterionList.clear();

                searchCriterionList.addAll(searchCriterionLists);

            }

            // The context must be an Activity, since the adapter uses it to inflate rows and read
            // resources; any other context throws here and the catch only logs it, leaving
            // activity null.
            activity = (Activity) context;

            // Here searchCriterionListtemp is the parameter, not the copy, so the global box
            // starts checked only when the caller's preselection has as many entries as the full
            // list; with no preselection that needs an empty full list.
            if (searchCriterionList.size() == searchCriterionListtemp.size())
                globalCheck = true;
        } catch (Exception e) {
            Log.d("e", e.toString());
        }
    }

    /**
     * Must be set before any button or Back press, since those paths call the listener directly.
     */
    public void setSearchFilterDialogListener(SearchCriteriaListener searchCriteriaListener) {
        this.searchCriteriaListener = searchCriteriaListener;
    }

    /**
     * Builds the views and wires the three interaction paths, after the constructor has already
     * reordered the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_criteria_dialog);

        try {

            // A transparent window background lets the layout's own shape show around the content.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.getWindow().setWindowAnimations(R.style.FadeInAnimation);

            txt_search_criteria_global_search = findViewById(R.id.txt_search_criteria_global_search);
            check_search_criteria_global_search = findViewById(R.id.check_search_criteria_global_search);
            btn_cancel_search_criteria_dialog = findViewById(R.id.btn_cancel_search_criteria_dialog);
            btn_ok_search_criteria_dialog = findViewById(R.id.btn_ok_search_criteria_dialog);
            recycler_search_criteria_dialog = findViewById(R.id.recycler_search_criteria_dialog);

            layoutManager = new LinearLayoutManager(activity);
            recycler_search_criteria_dialog.setLayoutManager(layoutManager);
            recycler_search_criteria_dialog.setHasFixedSize(true);

            // Taken after the constructor's reordering, so it holds the same entries in the same
            // order as the list first shown.
            searchCriterionListAll.addAll(searchCriterionList);

            searchFilterAdapter = new SearchFilterAdapter(searchCriterionList);

            recycler_search_criteria_dialog.setAdapter(searchFilterAdapter);

            btn_cancel_search_criteria_dialog.setOnClickListener(this);
            btn_ok_search_criteria_dialog.setOnClickListener(this);
            commonService = new CommonService();
            // The box is set before its click listener is attached below, and setChecked does not
            // fire an OnClickListener in any case.
            if (globalCheck)
                check_search_criteria_global_search.setChecked(true);

            // A click has already toggled the box when this runs, so the handler decides by
            // globalCheck, the state before the click, and sets the box explicitly at the end of
            // each branch.
            check_search_criteria_global_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (globalCheck) {

                        // With no search text, deselection covers every selected entry that also
                        // appears in the full list.
                        if (txt_search_criteria_global_search.getText().toString().equalsIgnoreCase("")) {
                            // Mark matching entries with null, then drop them all at once
                            for (int i = 0; i < searchCriterionListtemp.size(); i++) {

                                for (int j = 0; j < searchCriterionList.size(); j++) {

                                    if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase(searchCriterionList.get(j).getCriteriaFieldName()) && (searchCriterionListtemp.get(i).getRangeType().equals(searchCriterionList.get(j).getRangeType()))) {

                                        // In issue_attach_task mode ORDER_NO and ORDER_DESCRIPTION
                                        // stay selected; for example, a selection of TASK_NAME,
                                        // ORDER_NO and ORDER_DESCRIPTION shrinks to ORDER_NO and
                                        // ORDER_DESCRIPTION.
                                        if (!from.equalsIgnoreCase("issue_attach_task")) {

                                            // Putting null in the slot instead of removing it
                                            // keeps the outer loop's indices valid; the break
                                            // stops comparing this entry once it has matched.
                                            searchCriterionListtemp.remove(i);
                                            searchCriterionListtemp.add(i, null);
                                            break;

                                        } else {
                                            if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") || searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION")) {


                                            } else {
                                                searchCriterionListtemp.remove(i);
                                                searchCriterionListtemp.add(i, null);
                                                break;

                                            }
                                        }
                                    }
                                }
                            }

                            while (searchCriterionListtemp.remove(null)) ;

                            // A fresh adapter over the full list rebinds every row so the
                            // checkmarks reflect the smaller selection.
                            searchFilterAdapter = new SearchFilterAdapter(searchCriterionList);
                            recycler_search_criteria_dialog.setAdapter(searchFilterAdapter);
                        } else {

                            // With search text, only rows whose criteria name contains the text,
                            // ignoring case, are deselected; selected rows hidden by the filter
                            // stay selected. This filteredList is local and leaves the field
                            // unchanged.
                            String query = txt_search_criteria_global_search.getText().toString().toLowerCase();
                            List<SearchCriterion> filteredList = new ArrayList<>();
                            for (int i = 0; i < searchCriterionList.size(); i++) {
                                final String text = searchCriterionList.get(i).getCriteriaName().toLowerCase();
                                if (text.contains(query)) {
                                    filteredList.add(searchCriterionList.get(i));
                                }
                            }

                            // Skipped when nothing matches or nothing is selected, though the
                            // filtered rows are still shown below.
                            if ((filteredList.size() > 0) && (searchCriterionListtemp.size() > 0)) {
                                for (int i = 0; i < searchCriterionListtemp.size(); i++) {
                                    for (int j = 0; j < filteredList.size(); j++) {
                                        if ((filteredList.get(j).getCriteriaFieldName().equalsIgnoreCase(searchCriterionListtemp.get(i).getCriteriaFieldName())) && (filteredList.get(j).getRangeType().equals(searchCriterionListtemp.get(i).getRangeType()))) {
                                            if (!from.equalsIgnoreCase("issue_attach_task")) {

                                                searchCriterionListtemp.remove(i);
                                                searchCriterionListtemp.add(i, null);
                                                break;

                                            } else {
                                                if (searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") || searchCriterionListtemp.get(i).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION")) {


                                                } else {
                                                    searchCriterionListtemp.remove(i);
                                                    searchCriterionListtemp.add(i, null);
                                                    break;

                                                }
                                            }
                                        }
                                    }
                                }
                                while (searchCriterionListtemp.remove(null)) ;
                            }


                            // The dialog then shows only the matching rows.
                            searchFilterAdapter = new SearchFilterAdapter(filteredList);
                            recycler_search_criteria_dialog.setAdapter(searchFilterAdapter);

                        }

                        // setChecked(false) matches the toggle the click already made, and
                        // globalCheck turns false so the next click selects.
                        check_search_criteria_global_search.setChecked(false);
                        globalCheck = false;
                    } else {

                        // Select-all with no search text adds every full-list entry not already
                        // selected, keeping existing selections and their order.
                        if (txt_search_criteria_global_search.getText().toString().equalsIgnoreCase("")) {

                            for (int i = 0; i < searchCriterionList.size(); i++) {

                                // index equals the selection's size only when no selected entry
                                // matched, so each entry is added at most once; for example, a
                                // full list A, B, C with A selected appends B and then C.
                                int index = 0;
                                for (int j = 0; j < searchCriterionListtemp.size(); j++) {

                                    if ((searchCriterionList.get(i).getCriteriaFieldName().equalsIgnoreCase(searchCriterionListtemp.get(j).getCriteriaFieldName())) && (searchCriterionList.get(i).getRangeType().equals(searchCriterionListtemp.get(j).getRangeType()))) {

                                        break;
                                    } else {
                                        index++;
                                    }
                                }
                                if (index == searchCriterionListtemp.size()) {

                                    searchCriterionListtemp.add(searchCriterionList.get(i));

                                }
                            }

                            searchFilterAdapter = new SearchFilterAdapter(searchCriterionList);
                            recycler_search_criteria_dialog.setAdapter(searchFilterAdapter);

                        } else {

                            // With search text, only rows whose name contains the text, ignoring
                            // case, are selected.
                            String query = txt_search_criteria_global_search.getText().toString().toLowerCase();
                            List<SearchCriterion> filteredList = new ArrayList<>();
                            for (int i = 0; i < searchCriterionList.size(); i++) {
                                final String text = searchCriterionList.get(i).getCriteriaName().toLowerCase();
                                if (text.contains(query)) {
                                    filteredList.add(searchCriterionList.get(i));
                                }
                            }

                            // Remove duplicates of the filtered entries before adding them all
                            if (searchCriterionListtemp != null) {
                                for (int i = 0; i < filteredList.size(); i++) {
                                    for (int j = 0; j < searchCriterionListtemp.size(); j++) {
                                        if ((filteredList.get(i).getCriteriaFieldName().equalsIgnoreCase(searchCriterionListtemp.get(j).getCriteriaFieldName())) && (filteredList.get(i).getRangeType().equals(searchCriterionListtemp.get(j).getRangeType()))) {
                                            // There is no break here, so every copy of a matching
                                            // entry is marked; the nulls are removed after each
                                            // filtered entry has been compared.
                                            searchCriterionListtemp.remove(j);
                                            searchCriterionListtemp.add(j, null);
                                        }
                                    }
                                    while (searchCriterionListtemp.remove(null)) ;
                                }
                            }


                            // Filtered entries are appended last, so the selection ends with them
                            // in filtered order after the earlier selections.
                            searchCriterionListtemp.addAll(filteredList);
                            searchFilterAdapter = new SearchFilterAdapter(filteredList);
                            recycler_search_criteria_dialog.setAdapter(searchFilterAdapter);

                        }

                        // The box ends checked and globalCheck true so that the next click
                        // deselects.
                        check_search_criteria_global_search.setChecked(true);
                        globalCheck = true;
                    }

                }
            });

            // Each text change rebuilds the shared filteredList and recomputes the global box for
            // the visible rows.
            txt_search_criteria_global_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // Matching is a case-insensitive substring test on the criteria name; an empty
                    // query matches every row, so clearing the box shows the full list again.
                    String query = charSequence.toString().toLowerCase();
                    // The field is cleared and refilled in place; the adapter built below holds
                    // this same list object, and the row click handler reads it too.
                    filteredList.clear();


                    for (int j = 0; j < searchCriterionList.size(); j++) {

                        final String text = searchCriterionList.get(j).getCriteriaName().toLowerCase();
                        if (text.contains(query)) {
                            filteredList.add(searchCriterionList.get(j));
                        }
                    }
                    Log.d("filterd", filteredList.size() + "");
                    Log.d("query", query);
                    if (filteredList.size() == 0) {
                        // The box is cleared, and globalCheck follows the box once it is set.
                        check_search_criteria_global_search.setChecked(false);
                    } else if ((filteredList.size() == searchCriterionListtemp.size()) && (filteredList.size() == searchCriterionListAll.size())) {
                        check_search_criteria_global_search.setChecked(true);
                    } else {

                        // Check the global box only if every filtered entry is selected
                        int count = 0;
                        // count tallies matching selected-filtered pairs; for example, with
                        // filtered rows Doc No and Doc Description and a selection of Doc No, Doc
                        // Description and Task Name, count is 2, equal to the filtered size, so
                        // the box is checked.
                        for (int j = 0; j < searchCriterionListtemp.size(); j++) {

                            for (int k = 0; k < filteredList.size(); k++) {
                                if (filteredList.get(k).getCriteriaFieldName().equalsIgnoreCase(searchCriterionListtemp.get(j).getCriteriaFieldName()) && (filteredList.get(k).getRangeType().equals(searchCriterionListtemp.get(j).getRangeType()))) {

                                    count++;
                                }
                            }
                        }

                        Log.d("count", count + "");
                        if ((count == filteredList.size()) && filteredList.size() != 0) {

                            check_search_criteria_global_search.setChecked(true);
                        } else {
                            check_search_criteria_global_search.setChecked(false);

                        }

                    }

                    // globalCheck copies the box's final state so the next box click selects or
                    // deselects for this filter.
                    globalCheck = check_search_criteria_global_search.isChecked();
                    // Each keystroke installs a new adapter over filteredList, rebinding all rows.
                    searchFilterAdapter = new SearchFilterAdapter(filteredList);
                    recycler_search_criteria_dialog.setAdapter(searchFilterAdapter);
                    searchFilterAdapter.notifyDataSetChanged();

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception e) {

            Log.d("Error", "" + e);

        }

    }


    /**
     * Handles the Cancel and OK buttons registered in onCreate; an exception such as a missing
     * listener is only logged and leaves the dialog open.
     */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.btn_cancel_search_criteria_dialog:
                    searchCriteriaListener.searchCriteriaDialogNotSelected();

                    dismiss();
                    break;

                case R.id.btn_ok_search_criteria_dialog:
                    // OK with an empty selection shows a message and keeps the dialog open, so the
                    // listener never receives an empty list from this button.
                    if (searchCriterionListtemp.size() == 0)

                        commonService.showToast(getContext().getString(R.string.Str_Please_Select_An_Item), getContext());
                    else {
                        // The dialog's own selection list object is passed to the listener
                        // directly.
                        searchCriteriaListener.searchCriteriaDilaogValuSselected(searchCriterionListtemp);
                        dismiss();
                    }
                    break;
            }

        } catch (Exception e) {
            Log.d("e", e.toString());

        }
    }

    /**
     * Back reports no selection as Cancel does, then super closes the dialog when it is
     * cancelable; the super call runs even if the listener call fails.
     */
    @Override
    public void onBackPressed() {

        try {
            searchCriteriaListener.searchCriteriaDialogNotSelected();

        } catch (Exception e) {
            Log.d("e", e.toString());

        }
        super.onBackPressed();
    }


    /**
     * Binds one row per entry of the list it is given, either the full list or a filtered one, and
     * reads and writes selection state in the outer dialog's searchCriterionListtemp.
     */
    public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<SearchCriterion> searchCriterionList1;


        /**
         * The list is held by reference, so later in-place changes to it show after a refresh.
         */
        public SearchFilterAdapter(List<SearchCriterion> searchCriterionList1) {
            this.searchCriterionList1 = searchCriterionList1;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

            // Rows are inflated with the activity captured in the constructor.
            View view = LayoutInflater.from(activity).inflate(R.layout.search_criteria_dialog_row, viewGroup, false);
            return new SearchFilterholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

            try {
                SearchFilterholder searchFilterholder = (SearchFilterholder) viewHolder;

                // Every bound view is first reset to unchecked, the default background and
                // enabled, because holders are recycled and may carry another row's state.
                searchFilterholder.search_criteria_dialog_linear_row_text1.setText(searchCriterionList1.get(position).getCriteriaName());
                searchFilterholder.search_criteria_dialog_linear_row_check.setChecked(false);
                searchFilterholder.search_criteria_dialog_linear_row_text1.setBackground(activity.getResources().getDrawable(R.drawable.search_background_border_two_section_dilaog));
                viewHolder.itemView.setEnabled(true);
                // In issue_attach_task mode the ORDER_NO and ORDER_DESCRIPTION rows get a disabled
                // item view.
                if (from.equalsIgnoreCase("issue_attach_task")) {

                    if (searchCriterionList1.get(position).getCriteriaFieldName().equalsIgnoreCase("ORDER_NO") || searchCriterionList1.get(position).getCriteriaFieldName().equalsIgnoreCase("ORDER_DESCRIPTION")) {
                        viewHolder.itemView.setEnabled(false);

                    }

                }
                // Here an entry counts as selected when its criteria id and range type match a
                // selected entry, unlike the field-name test used elsewhere in the dialog.
                for (int i = 0; i < searchCriterionListtemp.size(); i++) {

                    if (searchCriterionListtemp.get(i).getCriteriaId().equals(searchCriterionList1.get(position).getCriteriaId()) && (searchCriterionListtemp.get(i).getRangeType().equals(searchCriterionList1.get(position).getRangeType()))) {

                        searchFilterholder.search_criteria_dialog_linear_row_text1.setBackgroundColor(activity.getResources().getColor(R.color.background_selection_list));
                        searchFilterholder.search_criteria_dialog_linear_row_check.setChecked(true);
                    }
                }

                // A new listener is attached on every bind and captures this bind's position and
                // holder; the full refresh at its end rebinds the rows so those captures stay
                // current.
                searchFilterholder.search_criteria_dialog_linear_row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Log.d("hello", "hi");

                        // The row's checkbox, set during binding, tells whether the tap selects or
                        // deselects.
                        if (!searchFilterholder.search_criteria_dialog_linear_row_check.isChecked()) {

                            searchCriterionListtemp.add(searchCriterionList1.get(position));
                            // filteredList stays empty until the search text first changes, so
                            // before any typing this branch always unchecks the box.
                            if (filteredList.size() == 0) {
                                check_search_criteria_global_search.setChecked(false);

                            } else if ((filteredList.size() == searchCriterionListtemp.size()) && (filteredList.size() == searchCriterionListAll.size())) {
                                check_search_criteria_global_search.setChecked(true);

                            } else {

                                // count is the number of filtered rows with at least one selected
                                // match; the inner loop stops early on a match, leaving j below
                                // the selection's size. For example, three filtered rows of which
                                // two are selected give count 2, so the box is unchecked.
                                int count = 0;
                                for (int i = 0; i < filteredList.size(); i++) {

                                    int j = 0;
                                    for (j = 0; j < searchCriterionListtemp.size(); j++) {
                                        if (searchCriterionListtemp.get(j).getCriteriaFieldName().equalsIgnoreCase(filteredList.get(i).getCriteriaFieldName()) && (searchCriterionListtemp.get(j).getRangeType().equals(filteredList.get(i).getRangeType()))) {
                                            break;
                                        }
                                    }
                                    if (j != searchCriterionListtemp.size()) {
                                        count++;
                                    }
                                }

                                if (filteredList.size() == count) {
                                    check_search_criteria_global_search.setChecked(true);
                                    globalCheck = true;
                                } else {
                                    check_search_criteria_global_search.setChecked(false);
                                    globalCheck = false;
                                }
                            }

                        } else {

                            // Every selected entry with this row's id and range type is marked,
                            // not just the first, so duplicates are removed as well.
                            for (int i = 0; i < searchCriterionListtemp.size(); i++) {

                                if (searchCriterionListtemp.get(i).getCriteriaId().equals(searchCriterionList1.get(position).getCriteriaId()) && (searchCriterionListtemp.get(i).getRangeType().equals(searchCriterionList1.get(position).getRangeType()))) {
                                    searchCriterionListtemp.remove(i);
                                    searchCriterionListtemp.add(i, null);
                                }
                            }

                            while (searchCriterionListtemp.remove(null)) ;

                            // The same rule as on selection decides the box, and here globalCheck
                            // is assigned alongside it.
                            if (filteredList.size() == 0) {
                                check_search_criteria_global_search.setChecked(false);
                                globalCheck = false;
                            } else if ((filteredList.size() == searchCriterionListtemp.size()) && (filteredList.size() == searchCriterionListAll.size())) {
                                check_search_criteria_global_search.setChecked(true);
                                globalCheck = true;
                            } else {

                                int count = 0;
                                for (int i = 0; i < filteredList.size(); i++) {
                                    int j = 0;
                                    for (j = 0; j < searchCriterionListtemp.size(); j++) {
                                        if (searchCriterionListtemp.get(j).getCriteriaFieldName().equalsIgnoreCase(filteredList.get(i).getCriteriaFieldName()) && (searchCriterionListtemp.get(j).getRangeType().equals(filteredList.get(i).getRangeType()))) {
                                            break;
                                        }
                                    }
                                    if (j != searchCriterionListtemp.size()) {
                                        count++;
                                    }
                                }

                                if (filteredList.size() == count) {
                                    check_search_criteria_global_search.setChecked(true);
                                    globalCheck = true;
                                } else {
                                    check_search_criteria_global_search.setChecked(false);
                                    globalCheck = false;
                                }
                            }

                        }
                        // Rebinding all rows refreshes the checkmarks and backgrounds from the
                        // updated selection.
                        notifyDataSetChanged();
                    }

                });
            } catch (Exception e) {
                Log.d("e", e.toString());

            }

        }

        @Override
        public int getItemCount() {
            return searchCriterionList1.size();
        }

    }

    /**
     * Holds the three views of one row: the clickable container, the name text and the checkbox
     * that shows selection.
     */
    public class SearchFilterholder extends RecyclerView.ViewHolder {
        LinearLayout search_criteria_dialog_linear_row;
        TextView search_criteria_dialog_linear_row_text1;
        CheckBox search_criteria_dialog_linear_row_check;

        public SearchFilterholder(@NonNull View itemView) {
            super(itemView);
            search_criteria_dialog_linear_row_text1 = itemView.findViewById(R.id.search_criteria_dialog_linear_row_text1);
            search_criteria_dialog_linear_row_check = itemView.findViewById(R.id.search_criteria_dialog_linear_row_check);
            search_criteria_dialog_linear_row = itemView.findViewById(R.id.search_criteria_dialog_linear_row);

        }
    }
}
