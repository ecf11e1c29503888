/*
 * Shows a dialog in which the user picks several list-of-values entries, with a search box, a
 * header select-all checkbox and OK/Cancel buttons. The constructor copies the full list, dropping
 * entries with ID 0, and copies the already-selected list into customPropertyLOVListTemp, which
 * acts as the shared selection state. The nested adapter shows the full list narrowed by the
 * search text, and marks a row as selected when its ID matches an entry in the selection list. Row
 * clicks, select-all and filtering all read or change that list and keep the header checkbox in
 * step. On OK the selection goes to the listener set through setCommonLovDialogMultipleListener.
 */
package com.app.wrench.smartprojectipms;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.wrench.smartprojectipms.interfaces.CommonLovDialogMultipleListener;
import com.app.wrench.smartprojectipms.model.Utilities.CustomPropertyLOV;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Both list fields are mutated in place by the adapter and the click handlers, so the dialog works
 * on its own copies and not on the caller's lists.
 */
public class CommonLovDialogMultiple extends Dialog implements View.OnClickListener {

    private static final String TAG = "CommonLovDialogMultiple";
    String heading;
    Context context;
    RecyclerView recycler_Common_Lov_Multiple;
    Button btn_cancel_dialog, btn_ok_dialog;
    RecyclerView.LayoutManager layoutManager;
    CommonLovDialogMultipleAdapter commonLovDialogMultipleAdapter;
    EditText search_area;
    CommonService commonService;
    CommonLovDialogMultipleListener commonLovDialogMultipleListener;
    /**
     * Current selection, matched against rows by getID rather than by object reference; passed
     * as-is to the listener on OK.
     */
    List<CustomPropertyLOV> customPropertyLOVListTemp;
    List<CustomPropertyLOV> customPropertyLovList;
    TextView heading_tv;
    /**
     * Header select-all checkbox; the adapter reaches it through the enclosing dialog, not through
     * the row holder's field of the same name.
     */
    CheckBox chk_row;

    public CommonLovDialogMultiple(Context context, List<CustomPropertyLOV> customPropertyLovList, List<CustomPropertyLOV> customPropertyLOVListTemp, String heading) {
        super(context);
        this.context = context;
        //copy both lists; items with id 0 are left out of the selectable list
        this.customPropertyLovList = new ArrayList<>();
        this.customPropertyLOVListTemp = new ArrayList<>();
        for (int i = 0; i < customPropertyLovList.size(); i++) {
            CustomPropertyLOV customPropertyLOV = customPropertyLovList.get(i);
            // Only references are copied into a new list; the CustomPropertyLOV objects themselves
            // are shared with the caller.
            this.customPropertyLovList.add(customPropertyLOV);
        }
        for (int i = 0; i < this.customPropertyLovList.size(); i++) {
            if (this.customPropertyLovList.get(i).getID() == 0) {
                // The ID-0 entry is swapped for null rather than removed, so the indexes of later
                // entries don't shift while the loop is running; the nulls are all removed once
                // the loop ends.
                this.customPropertyLovList.remove(i);
                this.customPropertyLovList.add(i, null);
            }
        }
        while (this.customPropertyLovList.remove(null)) ;

        for (int i = 0; i < customPropertyLOVListTemp.size(); i++) {
            CustomPropertyLOV customPropertyLOV = customPropertyLOVListTemp.get(i);
            this.customPropertyLOVListTemp.add(customPropertyLOV);
        }
        this.heading = heading;
    }

    //setting listener
    public void setCommonLovDialogMultipleListener(CommonLovDialogMultipleListener commonLovDialogMultipleListener) {
        this.commonLovDialogMultipleListener = commonLovDialogMultipleListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_lov_dialog_multiple);

        try {
            heading_tv = findViewById(R.id.heading_tv);
            search_area = findViewById(R.id.search_area);
            recycler_Common_Lov_Multiple = findViewById(R.id.recycler_Common_Lov_Multiple);
            btn_cancel_dialog = findViewById(R.id.btn_cancel_dialog);
            btn_ok_dialog = findViewById(R.id.btn_ok_dialog);
            // This looks up the header checkbox in the dialog layout; the row checkboxes are
            // looked up separately in each holder.
            chk_row = findViewById(R.id.chk_row);
            btn_cancel_dialog.setOnClickListener(this);
            btn_ok_dialog.setOnClickListener(this);
            // This registration is replaced a few lines below by the anonymous listener, so header
            // clicks never reach this class's onClick.
            chk_row.setOnClickListener(this);
            //instantiation of classes
            commonService = new CommonService();

            heading_tv.setText(heading);
            //setting layout manager
            layoutManager = new LinearLayoutManager(getContext());
            recycler_Common_Lov_Multiple.setLayoutManager(layoutManager);

            // Only the sizes are compared, so the header starts checked when the preselected list
            // has as many entries as the selectable list.
            if (customPropertyLOVListTemp.size() == customPropertyLovList.size()) {
                chk_row.setChecked(true);
            }

            chk_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chk_row.isChecked()) {
                        //selecting all values based on search and all values
                        Set<CustomPropertyLOV> customPropertyLOVSet = new HashSet<>();
                        customPropertyLOVSet.addAll(customPropertyLOVListTemp);
                        customPropertyLOVSet.addAll(commonLovDialogMultipleAdapter.mFilteredList);
                        customPropertyLOVListTemp.clear();
                        customPropertyLOVListTemp.addAll(customPropertyLOVSet);

                        //this is for avoiding deleting of other customLov which are not in view because of search.
                        for (int i = 0; i < customPropertyLOVListTemp.size(); i++) {
                            int j = 0;
                            for (j = 0; j < commonLovDialogMultipleAdapter.mFilteredList.size(); j++) {
                                if (commonLovDialogMultipleAdapter.mFilteredList.get(j).getID() == customPropertyLOVListTemp.get(i).getID()) {
                                    break;
                                }
                            }
                            // j is below the size only when the loop broke on a matching ID,
                            // meaning the entry is a visible row.
                            if (j != commonLovDialogMultipleAdapter.mFilteredList.size()) {
                                customPropertyLOVListTemp.remove(i);
                                customPropertyLOVListTemp.add(i, null);
                            }
                        }
                        while (customPropertyLOVListTemp.remove(null)) ;
                        // After the visible entries have been stripped, adding the whole filtered
                        // list back selects every visible row exactly once.
                        customPropertyLOVListTemp.addAll(commonLovDialogMultipleAdapter.mFilteredList);
                        commonLovDialogMultipleAdapter.notifyDataSetChanged();
                    } else {
                        //clear selected data which is visible in the current search
                        //this is for avoiding deleting of other customLov which are not in view because of search.
                        for (int i = 0; i < customPropertyLOVListTemp.size(); i++) {
                            int j = 0;
                            for (j = 0; j < commonLovDialogMultipleAdapter.mFilteredList.size(); j++) {
                                if (commonLovDialogMultipleAdapter.mFilteredList.get(j).getID() == customPropertyLOVListTemp.get(i).getID()) {
                                    break;
                                }
                            }
                            if (j != commonLovDialogMultipleAdapter.mFilteredList.size()) {
                                customPropertyLOVListTemp.remove(i);
                                customPropertyLOVListTemp.add(i, null);
                            }
                        }
                        while (customPropertyLOVListTemp.remove(null)) ;
                        commonLovDialogMultipleAdapter.notifyDataSetChanged();
                    }
                }
            });
            //search
            search_area.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The pattern is lower-cased here, and performFiltering lower-cases each value
                    // and description before matching, so the search is case-insensitive.
                    commonLovDialogMultipleAdapter.getFilter().filter(s.toString().toLowerCase());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            //setting adapter
            commonLovDialogMultipleAdapter = new CommonLovDialogMultipleAdapter(customPropertyLovList);
            recycler_Common_Lov_Multiple.setAdapter(commonLovDialogMultipleAdapter);
        } catch (Exception e) {
            Log.d(TAG, "onCreate: " + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.btn_ok_dialog:
                    // OK with an empty selection only shows a toast and keeps the dialog open.
                    if (customPropertyLOVListTemp.size() == 0) {
                        commonService.showToast(context.getString(R.string.Str_Please_Select_An_Item), context);
                    } else {
                        // The listener receives the selection list itself, so it sees the dialog's
                        // copy with all the changes made while it was open.
                        commonLovDialogMultipleListener.customPropertyLovResponse(customPropertyLOVListTemp);
                        dismiss();
                    }
                    break;
                case R.id.btn_cancel_dialog:
                    // Cancel closes without calling the listener, so the caller's original lists
                    // stay as they were.
                    dismiss();
                    break;
            }
        } catch (Exception e) {
            // Any exception, including one from a listener that was never set, is only logged and
            // the dialog stays open.
            Log.d(TAG, "onClick: " + e.getMessage());
        }
    }


    /**
     * Shows mFilteredList; it starts as the whole list and is replaced by each filter result.
     */
    public class CommonLovDialogMultipleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
        List<CustomPropertyLOV> customPropertyLovList;
        List<CustomPropertyLOV> mFilteredList;
        private Filter mFilter;

        public CommonLovDialogMultipleAdapter(List<CustomPropertyLOV> customPropertyLovList) {
            for (int i = 0; i < customPropertyLovList.size(); i++) {
                // Same null-placeholder removal as the dialog constructor; the list it gets has
                // already had its ID-0 entries removed there.
                if (customPropertyLovList.get(i).getID() == 0) {
                    customPropertyLovList.remove(i);
                    customPropertyLovList.add(i, null);
                }
            }
            customPropertyLovList.remove(null);
            this.customPropertyLovList = customPropertyLovList;
            // At first the visible list is the very same object as the full list, and an empty
            // search returns the full list again.
            mFilteredList = customPropertyLovList;//for search
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_lov_dialog_multiple_row, parent, false);
            return new CommonLovDialogMultipleHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CommonLovDialogMultipleHolder commonLovDialogMultipleHolder = (CommonLovDialogMultipleHolder) holder;
            commonLovDialogMultipleHolder.code_tv.setText(mFilteredList.get(position).getValue());
            commonLovDialogMultipleHolder.desc_tv.setText(mFilteredList.get(position).getDescription());
            // Holders are recycled, so the checkbox and background are reset before the selection
            // check; otherwise a row would keep the state of the item it showed before.
            commonLovDialogMultipleHolder.chk_row.setChecked(false);
            commonLovDialogMultipleHolder.single_selection_dialog_two_section_linear_row.setBackgroundColor(context.getResources().getColor(R.color.white));
            // A row is shown as selected if any selection entry has the same ID, so a duplicate ID
            // only sets the same state again.
            for (int i = 0; i < customPropertyLOVListTemp.size(); i++) {
                if (customPropertyLOVListTemp.get(i).getID() == mFilteredList.get(position).getID()) {
                    commonLovDialogMultipleHolder.single_selection_dialog_two_section_linear_row.setBackgroundColor(context.getResources().getColor(R.color.background_selection_list));
                    commonLovDialogMultipleHolder.chk_row.setChecked(true);
                }
            }

            commonLovDialogMultipleHolder.single_selection_dialog_two_section_linear_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //toggle selection: remove the item if already selected, otherwise add it
                    Boolean present = false;
                    // Every selection entry with this row's ID is removed, so a click on a
                    // selected row removes all of its copies and unselects it.
                    for (int j = 0; j < customPropertyLOVListTemp.size(); j++) {
                        if (customPropertyLOVListTemp.get(j).getID() == mFilteredList.get(position).getID()) {
                            present = true;
                            customPropertyLOVListTemp.remove(j);
                            customPropertyLOVListTemp.add(j, null);

                        }
                    }
                    while (customPropertyLOVListTemp.remove(null)) ;
                    if (!present) {
                        customPropertyLOVListTemp.add(mFilteredList.get(position));
                    }
                    // The header ends up checked only if every visible row has a matching
                    // selection entry; with no visible rows the loop never runs and it stays
                    // checked.
                    boolean checked = true;
                    for (int i = 0; i < mFilteredList.size(); i++) {
                        int j;
                        for (j = 0; j < customPropertyLOVListTemp.size(); j++) {
                            if (mFilteredList.get(i).getID() == customPropertyLOVListTemp.get(j).getID()) {
                                break;
                            }
                        }
                        // j reaches the selection size only when no entry matched, which means
                        // this visible row is not selected.
                        if (j == customPropertyLOVListTemp.size()) {
                            checked = false;
                        }
                    }
                    chk_row.setChecked(checked);
                    // The whole list is redrawn because the header state and the selection may
                    // affect rows other than the one clicked.
                    notifyDataSetChanged();
                }
            });

        }

        @Override
        public int getItemCount() {
            return mFilteredList.size();
        }

        @Override
        public Filter getFilter() {
            // The Filter is made once and reused for every search-text change.
            if (mFilter != null) {
                return mFilter;
            }
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Filter runs performFiltering on a worker thread and publishResults on the
                    // main thread, so the views are touched only in publishResults.
                    String pattern = constraint.toString();
                    List<CustomPropertyLOV> result;
                    // An empty search returns the full list object itself rather than a copy.
                    if (pattern.isEmpty()) {
                        result = customPropertyLovList;
                    } else {
                        Log.d("hi", pattern);
                        List<CustomPropertyLOV> filteredList = new ArrayList<>();
                        for (CustomPropertyLOV customPropertyLOV : customPropertyLovList) {
                            // Matches the lower-cased pattern as a substring of either the
                            // description or the value. For example, "ab" matches a value of
                            // "CAB".
                            if (customPropertyLOV.getDescription().toLowerCase().contains(pattern) || customPropertyLOV.getValue().toLowerCase().contains(pattern)) {
                                filteredList.add(customPropertyLOV);
                            }
                        }
                        result = filteredList;
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Swaps in the new visible list, then works out the header checkbox for it the
                    // same way a row click does.
                    mFilteredList = (List<CustomPropertyLOV>) results.values;
                    boolean checked = true;
                    for (int i = 0; i < mFilteredList.size(); i++) {
                        int j;
                        for (j = 0; j < customPropertyLOVListTemp.size(); j++) {
                            if (mFilteredList.get(i).getID() == customPropertyLOVListTemp.get(j).getID()) {
                                break;
                            }
                        }
                        if (j == customPropertyLOVListTemp.size()) {
                            checked = false;
                        }
                    }
                    chk_row.setChecked(checked);
                    notifyDataSetChanged();//for updating the list on search
                }
            };
            return mFilter;
        }
    }

    /**
     * Holds the views of one row from common_lov_dialog_multiple_row; onBindViewHolder fills them
     * and sets the click handler on the row layout.
     */
    public class CommonLovDialogMultipleHolder extends RecyclerView.ViewHolder {
        TextView code_tv, desc_tv;
        CheckBox chk_row;
        LinearLayout single_selection_dialog_two_section_linear_row;

        public CommonLovDialogMultipleHolder(View itemView) {
            super(itemView);
            code_tv = itemView.findViewById(R.id.code_tv);
            desc_tv = itemView.findViewById(R.id.desc_tv);
            chk_row = itemView.findViewById(R.id.chk_row);
            single_selection_dialog_two_section_linear_row = itemView.findViewById(R.id.single_selection_dialog_two_section_linear_row);
        }
    }
}
